/*
 * Declares a View, typed on its Presenter through BaseView, and a Presenter with one request that
 * takes no arguments. The View supplies a CommonalityEntity from setParameters and accepts a
 * DistributionEntity or a message string.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.DistributionEntity;

public class DistributionContract {

    public interface View extends BaseView<Presenter> {
        //设置参数
        CommonalityEntity setParameters();

        void loadFailed(String msg);

        void initListData(DistributionEntity obj);
    }


    public interface Presenter extends BasePresenter {

        /**
         * Has no parameter map; the only parameter source this contract declares is the View's
         * setParameters.
         */
        void getDataList();

    }

}
