/*
 * Loads an order list for a refund-application screen and returns the parsed OrderListEntity or
 * the failure message to the view. It forwards the caller's map to the same getOrderList request
 * that OrderListPresenter uses. The view field, set at construction, is the only state.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.RefundApplyContract;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundApplyPresenter implements RefundApplyContract.Presenter {

    private RefundApplyContract.View view;

    public RefundApplyPresenter(RefundApplyContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getDataList(HashMap<String, String> jsonString) {
        // The map is sent unchanged; the caller supplies whatever filters the server needs.
        RetrofitUtil.initRequestURL()
                .getOrderList(jsonString)
                .enqueue(new Callback<OrderListEntity>() {
                    @Override
                    public void onResponse(Call<OrderListEntity> call, Response<OrderListEntity> response) {
                        OrderListEntity orderListEntity = response.body();
                        // The body is null when the HTTP status is not 2xx, and it is passed on as
                        // is.
                        view.initListData(orderListEntity);
                    }

                    @Override
                    public void onFailure(Call<OrderListEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
