/*
 * Declares a View and Presenter for three requests. The list request takes no arguments, while
 * getDefault and getDelete take string-keyed maps. The View receives a ManagerAddressEntity for
 * the list and a ServiceMessageEntity for each of the other two.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ManagerAddressEntity;
import com.spring.spark.entity.ServiceMessageEntity;

import java.util.HashMap;

public class ManageAddressContract {

    public interface View extends BaseView<Presenter> {
        //设置参数
        CommonalityEntity setParameters();

        void loadFailed(String msg);

        void initListData(ManagerAddressEntity obj);

        void initDefault(ServiceMessageEntity obj);

        void initDelete(ServiceMessageEntity obj);

    }


    public interface Presenter extends BasePresenter {

        /**
         * Has no parameter map; the only parameter source this contract declares is the View's
         * setParameters.
         */
        void getDataList();

        void getDefault(HashMap<String, String> parameter);

        void getDelete(HashMap<String, String> parameter);

    }

}
