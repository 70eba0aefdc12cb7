/*
 * Declares a View and Presenter with one request, getDataList, which takes a string-keyed map. The
 * View accepts an OrderListEntity, the type the order list contract uses, or a message string.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.OrderListEntity;

import java.util.HashMap;

public class RefundApplyContract {

    public interface View extends BaseView<Presenter> {

        void loadFailed(String msg);

        void initListData(OrderListEntity obj);

    }


    public interface Presenter extends BasePresenter {

        void getDataList(HashMap<String, String> parameter);

    }

}
