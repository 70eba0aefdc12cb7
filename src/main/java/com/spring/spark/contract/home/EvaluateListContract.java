/*
 * Pairs a view and presenter for a comment list: getEvaluateList takes request fields as a String
 * map, and the View receives an EvaluateListEntity or a failure message.
 */
package com.spring.spark.contract.home;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.EvaluateListEntity;

import java.util.HashMap;

public class EvaluateListContract {

    public interface View extends BaseView<Presenter> {
        //评论
        void initEvaluateList(EvaluateListEntity entity);

        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
        void getEvaluateList(HashMap<String,String> map);
    }

}
