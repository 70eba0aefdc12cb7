/*
 * Backs a shop favourite feature: it loads a merchant's details, changes the favourite state and
 * reads the current favourite state. Each of these is an asynchronous request whose parameters the
 * caller builds. setCollectors and getCollectors both yield a CollectionEntity but report to
 * different view callbacks, so the view can tell a change apart from a status read. Nothing here
 * orders the requests, so a status read started right after a change may complete first.
 */
package com.spring.spark.presenter.merchant;

import com.spring.spark.contract.merchant.CollectionShopContract;
import com.spring.spark.entity.CollectionEntity;
import com.spring.spark.entity.MerchantDetailEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description：店铺收藏
 */
public class CollectionShopPresenter implements CollectionShopContract.Presenter {

    /**
     * Set once in the constructor and used by every callback.
     */
    private CollectionShopContract.View view;

    public CollectionShopPresenter(CollectionShopContract.View view) {
        this.view = view;
        // Registers this presenter so the view can start any of the three requests.
        view.setPresenter(this);
    }

    @Override
    public void getMerchantList(HashMap<String, String> map) {
        // Merchant details use the same getMchDetail request as the merchant detail screen.
        Call<MerchantDetailEntity> call = RetrofitUtil.initRequestURL().getMchDetail(map);
        call.enqueue(new Callback<MerchantDetailEntity>() {
            @Override
            public void onResponse(Call<MerchantDetailEntity> call, Response<MerchantDetailEntity> response) {
                MerchantDetailEntity entity = response.body();
                view.initMerchant(entity);
            }

            @Override
            public void onFailure(Call<MerchantDetailEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    @Override
    public void setCollectors(HashMap<String, String> map) {
        // setCollectionData receives the caller's map unchanged; the map alone decides which shop
        // and which state are sent.
        Call<CollectionEntity> call = RetrofitUtil.initRequestURL().setCollectionData(map);
        call.enqueue(new Callback<CollectionEntity>() {
            @Override
            public void onResponse(Call<CollectionEntity> call, Response<CollectionEntity> response) {
                CollectionEntity entity = response.body();
                // The reply to a change goes to initSetCollectors, kept apart from the status-read
                // result.
                view.initSetCollectors(entity);
            }

            @Override
            public void onFailure(Call<CollectionEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getCollectors(HashMap<String, String> map) {
        // Reads the stored state, and the result goes to initGetCollectors.
        Call<CollectionEntity> call = RetrofitUtil.initRequestURL().getCollectionStatus(map);
        call.enqueue(new Callback<CollectionEntity>() {
            @Override
            public void onResponse(Call<CollectionEntity> call, Response<CollectionEntity> response) {
                CollectionEntity entity = response.body();
                view.initGetCollectors(entity);
            }

            @Override
            public void onFailure(Call<CollectionEntity> call, Throwable t) {
                // getMessage() may be null, so loadFailed can receive null.
                view.loadFailed(t.getMessage());
            }
        });
    }
}
