/*
 * Declares a View and Presenter with one request: getSubmit takes a string-keyed map, and the View
 * offers initSubmit for a ServiceMessageEntity and loadFailed for a message string.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.ServiceMessageEntity;

import java.util.HashMap;

public class EvaluationContract {

    public interface View extends BaseView<Presenter> {

        void loadFailed(String msg);

        void initSubmit(ServiceMessageEntity obj);

    }


    public interface Presenter extends BasePresenter {

        //提交
        void getSubmit(HashMap<String, String> parameter);
    }

}
