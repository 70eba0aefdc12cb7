/*
 * Fetches a merchant's evaluation list with parameters supplied by the caller and passes the
 * parsed result to initDiscuss, or the error message to loadFailed.
 */
package com.spring.spark.presenter.merchant;

import com.spring.spark.contract.merchant.DiscussMerchantContract;
import com.spring.spark.entity.DiscussMerchantEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscussMerchantPresenter implements DiscussMerchantContract.Presenter {

    /**
     * Target of both callbacks, assigned in the constructor.
     */
    public DiscussMerchantContract.View view;

    public DiscussMerchantPresenter(DiscussMerchantContract.View view) {
        this.view = view;
        // Registration lets the view start getDiscussList itself.
        view.setPresenter(this);
    }

    @Override
    public void getDiscussList(HashMap<String,String> map) {
        // Any merchant or paging keys are whatever the caller put in the map.
        Call<DiscussMerchantEntity> call = RetrofitUtil.initRequestURL().getMchEvaluateList(map);
        call.enqueue(new Callback<DiscussMerchantEntity>() {
            @Override
            public void onResponse(Call<DiscussMerchantEntity> call, Response<DiscussMerchantEntity> response) {
                DiscussMerchantEntity entity = response.body();
                // A non-2xx reply arrives here too, with a null body passed to initDiscuss.
                view.initDiscuss(entity);
            }

            @Override
            public void onFailure(Call<DiscussMerchantEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }
}
