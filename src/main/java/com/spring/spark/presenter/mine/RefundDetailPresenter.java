/*
 * Fetches one refund's details by forwarding the caller's map to getOrderReturnGoodsDetail. The
 * parsed RefundDetailEntity goes to view.initListData and a failure message goes to
 * view.loadFailed. The constructor links presenter and view both ways before any request can be
 * made.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.RefundDetailContract;
import com.spring.spark.entity.RefundDetailEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundDetailPresenter implements RefundDetailContract.Presenter {

    private RefundDetailContract.View view;

    public RefundDetailPresenter(RefundDetailContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getDataDetails(HashMap<String, String> jsonString) {
        RetrofitUtil.initRequestURL()
                .getOrderReturnGoodsDetail(jsonString)
                .enqueue(new Callback<RefundDetailEntity>() {
                    @Override
                    public void onResponse(Call<RefundDetailEntity> call, Response<RefundDetailEntity> response) {
                       // onResponse also covers HTTP error statuses, in which case this is null.
                       RefundDetailEntity refundDetailEntity = response.body();
                        view.initListData(refundDetailEntity);
                    }

                    @Override
                    public void onFailure(Call<RefundDetailEntity> call, Throwable t) {
                        // Reached only when no response could be read, such as a network or parse
                        // error.
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
