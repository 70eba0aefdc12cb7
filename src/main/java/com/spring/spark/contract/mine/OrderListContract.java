/*
 * Declares a View and Presenter for four requests, each taking a string-keyed map. getDataList is
 * paired with initListData, which takes an OrderListEntity. The cancel, receive and delete
 * requests are each paired by name with a View method taking an OrderServiceEntity.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.entity.OrderServiceEntity;

import java.util.HashMap;

public class OrderListContract {

    public interface View extends BaseView<Presenter> {

        void loadFailed(String msg);

        /**
         * Takes an OrderListEntity, the same type that RefundApplyContract's View takes for its
         * list.
         */
        void initListData(OrderListEntity obj);

        void initCancelOrder(OrderServiceEntity obj);

        void initReceiveOrder(OrderServiceEntity obj);

        void initDeleteOrder(OrderServiceEntity obj);

    }


    public interface Presenter extends BasePresenter {

        void getDataList(HashMap<String, String> paramter);

        //取消订单
        void getCancelOrder(HashMap<String, String> parameter);

        //确认订单
        void getReceiveOrder(HashMap<String, String> parameter);

        //删除订单
        void getDeleteOrder(HashMap<String, String> parameter);
    }

}
