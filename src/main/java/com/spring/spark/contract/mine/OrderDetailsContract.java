/*
 * Declares a View and Presenter for four requests, each taking a string-keyed map. getOrderDetails
 * is paired with initListData, which takes an OrderDetailEntity. The cancel, receive and delete
 * requests are each paired by name with a View method taking an OrderServiceEntity.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.OrderDetailEntity;
import com.spring.spark.entity.OrderServiceEntity;

import java.util.HashMap;

public class OrderDetailsContract {

    public interface View extends BaseView<Presenter> {

        void loadFailed(String msg);

        void initListData(OrderDetailEntity obj);

        void initCancelOrder(OrderServiceEntity obj);

        void initReceiveOrder(OrderServiceEntity obj);

        void initDeleteOrder(OrderServiceEntity obj);

    }


    public interface Presenter extends BasePresenter {

        void getOrderDetails(HashMap<String, String> parameter);
        //取消订单
        void getCancelOrder(HashMap<String, String> parameter);

        //确认订单
        void getReceiveOrder(HashMap<String, String> parameter);

        /**
         * Shares the OrderServiceEntity result type with cancel and receive, so only the View
         * method name tells the three outcomes apart.
         */
        void getDeleteOrder(HashMap<String, String> parameter);

    }

}
