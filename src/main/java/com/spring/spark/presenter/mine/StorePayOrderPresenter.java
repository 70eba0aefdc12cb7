/*
 * Fetches the details of a store payment order by forwarding the caller's map to getOrderInfo. The
 * parsed StorePayOrderInfoEntity goes to view.initListData and a failure message goes to
 * view.loadFailed. The constructor stores the view and registers the presenter with it, which is
 * the only state.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.StorePayOrderContract;
import com.spring.spark.entity.StorePayOrderInfoEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StorePayOrderPresenter implements StorePayOrderContract.Presenter {

    private StorePayOrderContract.View view;

    public StorePayOrderPresenter(StorePayOrderContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getDataList(HashMap<String, String> jsonString) {
        // Asynchronous, so the method returns before any result and the view is updated later
        // through a callback.
        RetrofitUtil.initRequestURL()
                .getOrderInfo(jsonString)
                .enqueue(new Callback<StorePayOrderInfoEntity>() {
                    @Override
                    public void onResponse(Call<StorePayOrderInfoEntity> call, Response<StorePayOrderInfoEntity> response) {
                        StorePayOrderInfoEntity orderInfoEntity = response.body();
                                // Retrofit gives a null body for a non-2xx status, and the view
                                // receives that null unchanged.
                                view.initListData(orderInfoEntity);
                    }

                    @Override
                    public void onFailure(Call<StorePayOrderInfoEntity> call, Throwable t) {
                           view.loadFailed(t.getMessage());
                    }
                });
    }
}
