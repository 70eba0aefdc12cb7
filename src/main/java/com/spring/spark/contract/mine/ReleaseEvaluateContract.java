/*
 * Declares a View and Presenter with one request, getDataList, which takes a string-keyed map. The
 * View's matching method is initData, which takes a ServiceMessageEntity rather than a list
 * entity.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.ServiceMessageEntity;

import java.util.HashMap;

public class ReleaseEvaluateContract {

    public interface View extends BaseView<Presenter> {

        void loadFailed(String msg);

        void initData(ServiceMessageEntity obj);

    }


    public interface Presenter extends BasePresenter {

        void getDataList(HashMap<String, String> parameter);

    }

}
