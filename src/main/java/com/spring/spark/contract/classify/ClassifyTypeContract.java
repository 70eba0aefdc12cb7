/*
 * Pairs a view and presenter for the category page, covering the top type bar, the category list
 * and a member lookup by Ercode. Both list getters take no arguments, while getMemberIdByErcode
 * takes a String map.
 */
package com.spring.spark.contract.classify;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.ClassifyListEntity;
import com.spring.spark.entity.ClassifyTypeEntity;
import com.spring.spark.entity.ErCodeEntity;

import java.util.HashMap;

public class ClassifyTypeContract {
    public interface View extends BaseView<Presenter> {
        //分类页
        void initListData(ClassifyListEntity enity);
        void initTypeData(ClassifyTypeEntity entity);
        void getMemberIdByErcode(ErCodeEntity entity);
        void loadFailed(String msg);
        /**
         * Unlike the other View members, this returns a String to its caller rather than receiving
         * data, and no Presenter method takes arguments that could carry the same value.
         */
        String setParameter();

    }

    public interface Presenter extends BasePresenter {
        //顶部分类与分类判断
        void getTypeData();
        //分类列表
         void getListData();
        //获取会员商家信息
        void getMemberIdByErcode(HashMap<String,String> map);
    }

}
