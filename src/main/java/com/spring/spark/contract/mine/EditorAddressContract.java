/*
 * Declares a View and Presenter for two address requests, each taking a string-keyed map.
 * getManageLoad is paired by name with initLoadData, which takes an EditorAddressEntity, and
 * getManageEdit with initEditData, which takes a ServiceMessageEntity.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.EditorAddressEntity;
import com.spring.spark.entity.ServiceMessageEntity;

import java.util.HashMap;

public class EditorAddressContract {

    public interface View extends BaseView<Presenter> {

        void loadFailed(String msg);

        void initLoadData(EditorAddressEntity info);

        void initEditData(ServiceMessageEntity obj);

    }


    public interface Presenter extends BasePresenter {

        void getManageLoad(HashMap<String,String> parameter);

        void getManageEdit(HashMap<String, String> parameter);

    }

}
