/*
 * Fetches a merchant list with parameters supplied by the caller and passes the parsed result to
 * initMerchant, or the error message to loadFailed.
 */
package com.spring.spark.presenter.merchant;

import com.spring.spark.contract.merchant.MerchantTypeListContract;
import com.spring.spark.entity.MerchantListEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantTypeListPresenter implements MerchantTypeListContract.Presenter {

    /**
     * Assigned once in the constructor.
     */
    public MerchantTypeListContract.View view;

    public MerchantTypeListPresenter(MerchantTypeListContract.View view) {
        this.view = view;
        // Registration lets the view start getMerchantList itself.
        view.setPresenter(this);
    }

    @Override
    public void getMerchantList(HashMap<String, String> map) {
        // Uses the same getMchNewList request as the merchant home screen, so the map's keys
        // decide which merchants are returned.
        Call<MerchantListEntity> call = RetrofitUtil.initRequestURL().getMchNewList(map);
        call.enqueue(new Callback<MerchantListEntity>() {
            @Override
            public void onResponse(Call<MerchantListEntity> call, Response<MerchantListEntity> response) {
                MerchantListEntity entity = response.body();
                view.initMerchant(entity);
            }

            @Override
            public void onFailure(Call<MerchantListEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }
}
