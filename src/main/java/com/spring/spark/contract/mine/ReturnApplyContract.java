/*
 * Declares a View and Presenter for two requests, each taking a string-keyed map. getDataList is
 * paired with initListData, which takes an OrderGoodsDetailEntity, and submit with initSubmit,
 * which takes a ServiceMessageEntity; loadFailed takes a message.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.OrderGoodsDetailEntity;
import com.spring.spark.entity.ServiceMessageEntity;

import java.util.HashMap;

public class ReturnApplyContract {

    public interface View extends BaseView<Presenter> {

        void loadFailed(String msg);

        void initListData(OrderGoodsDetailEntity obj);

        void initSubmit(ServiceMessageEntity obj);

    }


    public interface Presenter extends BasePresenter {

        //列表
        void getDataList(HashMap<String, String> parameter);

        //提交申请
        void submit(HashMap<String, String> parameter);

    }

}
