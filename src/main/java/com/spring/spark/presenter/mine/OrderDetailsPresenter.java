/*
 * Drives an order detail screen. It loads one order and performs three order actions (delete,
 * receive and cancel), each as an asynchronous request on the shared Retrofit service with the
 * caller's map sent unchanged. The details reply is an OrderDetailEntity for initListData. The
 * three actions all reply with OrderServiceEntity and report to their own callbacks:
 * initDeleteOrder, initReceiveOrder and initCancelOrder. Every failure goes to the single
 * loadFailed callback. No state is kept between calls, so each map must name the order, and the
 * details are not reloaded after an action unless the view asks again.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.OrderDetailsContract;
import com.spring.spark.entity.OrderDetailEntity;
import com.spring.spark.entity.OrderServiceEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单详情相关的业务处理类
 */
public class OrderDetailsPresenter implements OrderDetailsContract.Presenter {
    private OrderDetailsContract.View view;

    public OrderDetailsPresenter(OrderDetailsContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getOrderDetails(HashMap<String,String> map) {
        // The map selects the order to load; its keys are set entirely by the caller.
        RetrofitUtil.initRequestURL()
                .getOrderDetail(map)
                .enqueue(new Callback<OrderDetailEntity>() {
                    @Override
                    public void onResponse(Call<OrderDetailEntity> call, Response<OrderDetailEntity> response) {
                        OrderDetailEntity bean = response.body();
                        // Details go to initListData, and body() is null on a non-success status.
                        view.initListData(bean);
                    }

                    @Override
                    public void onFailure(Call<OrderDetailEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }

    @Override
    public void getDeleteOrder(HashMap<String, String> map) {
        // The three actions share one pattern and reply type; the separate view callbacks are what
        // tell the view which action finished.
        RetrofitUtil.initRequestURL()
                .getDeleteOrder(map)
                .enqueue(new Callback<OrderServiceEntity>() {
                    @Override
                    public void onResponse(Call<OrderServiceEntity> call, Response<OrderServiceEntity> response) {
                        OrderServiceEntity bean = response.body();
                        view.initDeleteOrder(bean);
                    }

                    @Override
                    public void onFailure(Call<OrderServiceEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }

    @Override
    public void getReceiveOrder(HashMap<String, String> map) {
        // The reply goes to initReceiveOrder; if several actions run at once, their replies can
        // arrive in any order.
        RetrofitUtil.initRequestURL()
                .getReceiveOrder(map)
                .enqueue(new Callback<OrderServiceEntity>() {
                    @Override
                    public void onResponse(Call<OrderServiceEntity> call, Response<OrderServiceEntity> response) {
                        OrderServiceEntity bean = response.body();
                        view.initReceiveOrder(bean);
                    }

                    @Override
                    public void onFailure(Call<OrderServiceEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }

    @Override
    public void getCancelOrder(HashMap<String, String> map) {
        // Cancel follows the same path; its result reaches initCancelOrder and its failure reaches
        // the shared loadFailed.
        RetrofitUtil.initRequestURL()
                .getCancelOrder(map)
                .enqueue(new Callback<OrderServiceEntity>() {
                    @Override
                    public void onResponse(Call<OrderServiceEntity> call, Response<OrderServiceEntity> response) {
                        OrderServiceEntity bean = response.body();
                        view.initCancelOrder(bean);
                    }

                    @Override
                    public void onFailure(Call<OrderServiceEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
