/*
 * Loads one merchant's details with parameters built by the caller and passes the result to
 * initMerchant, or the error message to loadFailed.
 */
package com.spring.spark.presenter.merchant;

import com.spring.spark.contract.merchant.MerchantDetailContract;
import com.spring.spark.entity.MerchantDetailEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description：商圈的详情
 */
public class MerchantDetailPresenter implements MerchantDetailContract.Presenter {

    /**
     * Assigned once in the constructor.
     */
    private MerchantDetailContract.View view;

    public MerchantDetailPresenter(MerchantDetailContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getMerchantList(HashMap<String, String> map) {
        // Uses the same getMchDetail request as the shop favourite screen.
        Call<MerchantDetailEntity> call = RetrofitUtil.initRequestURL().getMchDetail(map);
        call.enqueue(new Callback<MerchantDetailEntity>() {
            @Override
            public void onResponse(Call<MerchantDetailEntity> call, Response<MerchantDetailEntity> response) {
                MerchantDetailEntity entity = response.body();
                view.initMerchant(entity);
            }

            @Override
            public void onFailure(Call<MerchantDetailEntity> call, Throwable t) {
                // getMessage() may be null, so loadFailed can receive null.
                view.loadFailed(t.getMessage());
            }
        });
    }
}
