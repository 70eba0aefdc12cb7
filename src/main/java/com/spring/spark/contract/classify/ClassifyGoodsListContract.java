/*
 * Pairs a view and presenter for a category goods list: the Presenter takes request fields as a
 * String-to-String HashMap, and the View receives either a ClassifyGoodsListEntity or a failure
 * message.
 */
package com.spring.spark.contract.classify;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.ClassifyGoodsListEntity;

import java.util.HashMap;

public class ClassifyGoodsListContract {
    public interface View extends BaseView<Presenter> {
        //分类商品列表页
        void initListData(ClassifyGoodsListEntity enity);
        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
        //分类商品列表
        void getListData(HashMap<String,String> map);
    }
}
