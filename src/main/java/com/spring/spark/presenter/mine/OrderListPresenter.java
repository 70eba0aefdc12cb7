/*
 * Connects an order-list screen to the REST client with four requests: list, delete, receive and
 * cancel. Each one passes the caller's key/value map unchanged to one endpoint from
 * RetrofitUtil.initRequestURL(), enqueues it asynchronously, and hands the parsed body to its own
 * view callback. Every failure from any of the four goes to the shared view.loadFailed. The
 * constructor registers the presenter with its view, so the view must accept setPresenter before
 * any request runs.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.OrderListContract;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.entity.OrderServiceEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderListPresenter implements OrderListContract.Presenter {

    /**
     * Set once in the constructor and read by every callback after its network call returns, so
     * all four requests report to the same view.
     */
    private OrderListContract.View view;

    public OrderListPresenter(OrderListContract.View view) {
        this.view = view;
        // Runs last so the field is already assigned when the view starts calling the request
        // methods.
        this.view.setPresenter(this);
    }

    @Override
    public void getDataList(HashMap<String, String> jsonString) {
        // The map is forwarded as is, so the caller decides every request parameter; enqueue
        // returns at once and the result comes later through a callback.
        RetrofitUtil.initRequestURL()
                .getOrderList(jsonString)
                .enqueue(new Callback<OrderListEntity>() {
                    @Override
                    public void onResponse(Call<OrderListEntity> call, Response<OrderListEntity> response) {
                        // Retrofit calls onResponse for any HTTP status. For a non-2xx status
                        // body() is null, and that null reaches the view unchanged.
                        OrderListEntity orderListEntity = response.body();
                        view.initListData(orderListEntity);
                    }

                    @Override
                    public void onFailure(Call<OrderListEntity> call, Throwable t) {
                        // Used for transport or conversion errors; getMessage() may be null.
                        view.loadFailed(t.getMessage());
                    }
                });


    }

    @Override
    public void getDeleteOrder(HashMap<String, String> jsonString) {
        // Delete, receive and cancel follow the list request's shape, but each sends its
        // OrderServiceEntity to a separate view method so the view can tell which action finished.
        RetrofitUtil.initRequestURL()
                .getDeleteOrder(jsonString)
                .enqueue(new Callback<OrderServiceEntity>() {
                    @Override
                    public void onResponse(Call<OrderServiceEntity> call, Response<OrderServiceEntity> response) {
                        OrderServiceEntity entity = response.body();
                        view.initDeleteOrder(entity);
                    }

                    @Override
                    public void onFailure(Call<OrderServiceEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }

    @Override
    public void getReceiveOrder(HashMap<String, String> jsonString) {
        RetrofitUtil.initRequestURL()
                .getReceiveOrder(jsonString)
                .enqueue(new Callback<OrderServiceEntity>() {
                    @Override
                    public void onResponse(Call<OrderServiceEntity> call, Response<OrderServiceEntity> response) {
                        OrderServiceEntity entity = response.body();
                        view.initReceiveOrder(entity);
                    }

                    @Override
                    public void onFailure(Call<OrderServiceEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }

    @Override
    public void getCancelOrder(HashMap<String, String> jsonString) {
        RetrofitUtil.initRequestURL()
                .getCancelOrder(jsonString)
                .enqueue(new Callback<OrderServiceEntity>() {
                    @Override
                    public void onResponse(Call<OrderServiceEntity> call, Response<OrderServiceEntity> response) {
                        OrderServiceEntity entity = response.body();
                        view.initCancelOrder(entity);
                    }

                    @Override
                    public void onFailure(Call<OrderServiceEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });

    }
}
