/*
 * Declares a View and Presenter with one request, getDataList, which takes no arguments. The View
 * supplies a CommonalityEntity via setParameters and accepts a ServiceMessageEntity through
 * initListData or a message through loadFailed.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ServiceMessageEntity;

public class PersonChargeContract {

    public interface View extends BaseView<Presenter> {
        //设置参数
        CommonalityEntity setParameters();

        void loadFailed(String msg);

        void initListData(ServiceMessageEntity obj);

    }


    public interface Presenter extends BasePresenter {

        void getDataList();

    }

}
