/*
 * Declares a View and Presenter with one request, getDataList, which takes no arguments. The View
 * supplies a CommonalityEntity via setParameters and accepts a ShopPaymentEntity through
 * initListData or a message.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ShopPaymentEntity;

public class ShopPaymentContract {

    public interface View extends BaseView<Presenter> {
        //设置参数
        CommonalityEntity setParameters();

        void loadFailed(String msg);

        void initListData(ShopPaymentEntity obj);

    }


    public interface Presenter extends BasePresenter {

        void getDataList();

    }

}
