/*
 * Drives a return-application screen in two independent requests. getDataList loads the order's
 * goods details through getOrderGoodsDetail, and submit sends the return request through
 * getReturnOrder. Each request forwards the caller's map unchanged and reports back through its
 * own view callback, while both share loadFailed for transport errors. Nothing here requires the
 * details to load before submit is called.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.ReturnApplyContract;
import com.spring.spark.entity.OrderGoodsDetailEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReturnApplyPresenter implements ReturnApplyContract.Presenter {

    /**
     * Public, so code outside the class can read or replace the view that both callbacks report
     * to.
     */
    public ReturnApplyContract.View view;

    public ReturnApplyPresenter(ReturnApplyContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getDataList(HashMap<String, String> jsonString) {
        RetrofitUtil.initRequestURL()
                .getOrderGoodsDetail(jsonString)
                .enqueue(new Callback<OrderGoodsDetailEntity>() {
                    @Override
                    public void onResponse(Call<OrderGoodsDetailEntity> call, Response<OrderGoodsDetailEntity> response) {
                        OrderGoodsDetailEntity entity = response.body();
                        // A non-2xx reply still arrives here, with a null body.
                        view.initListData(entity);
                    }

                    @Override
                    public void onFailure(Call<OrderGoodsDetailEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }

    @Override
    public void submit(HashMap<String, String> jsonString) {
        // The server reply is a ServiceMessageEntity rather than goods data, so it is routed to
        // initSubmit instead of initListData.
        RetrofitUtil.initRequestURL()
                .getReturnOrder(jsonString)
                .enqueue(new Callback<ServiceMessageEntity>() {
                    @Override
                    public void onResponse(Call<ServiceMessageEntity> call, Response<ServiceMessageEntity> response) {
                        ServiceMessageEntity entity = response.body();
                        // Null when the HTTP status is not 2xx.
                        view.initSubmit(entity);
                    }

                    @Override
                    public void onFailure(Call<ServiceMessageEntity> call, Throwable t) {
                        // A failure of either request lands in this one method, so the message
                        // alone does not say which request failed.
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
