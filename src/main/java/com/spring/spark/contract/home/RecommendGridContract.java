/*
 * Pairs a view and presenter for a recommended goods grid. getCommendList takes a String map, and
 * the View receives a ClassifyGoodsListEntity, the category goods list's type, or a failure
 * message.
 */
package com.spring.spark.contract.home;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.ClassifyGoodsListEntity;

import java.util.HashMap;

//推荐宫格
public class RecommendGridContract {

    public interface View extends BaseView<Presenter> {
        //初始化列表
        void initDataList(ClassifyGoodsListEntity entity);

        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
        void getCommendList(HashMap<String,String> map);
    }
}
