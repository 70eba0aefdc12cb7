/*
 * Manages a shop-collection screen with two independent requests that share one view. getDataList
 * fetches the collected shops through getShopCollectionData. getCollector sends the caller's map
 * to setCollectionData, which updates a collection state and reports the result to
 * view.initSetCollectors. Both forward their maps unchanged and are asynchronous, so their replies
 * can arrive in either order, and errors from both reach the same view.loadFailed.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.ShopCollectionContract;
import com.spring.spark.entity.CollectionEntity;
import com.spring.spark.entity.ShopCollectionEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopCollectionPresenter implements ShopCollectionContract.Presenter {

    private ShopCollectionContract.View view;

    public ShopCollectionPresenter(ShopCollectionContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getDataList(HashMap<String, String> jsonString) {
        // The parameter map goes out exactly as given, including any paging keys the caller put
        // in.
        RetrofitUtil.initRequestURL()
                .getShopCollectionData(jsonString)
                .enqueue(new Callback<ShopCollectionEntity>() {
                    @Override
                    public void onResponse(Call<ShopCollectionEntity> call, Response<ShopCollectionEntity> response) {
                        ShopCollectionEntity shopCollectionEntity = response.body();
                        // If the status is not 2xx this is null and is still passed to the view.
                        view.initListData(shopCollectionEntity);
                    }

                    @Override
                    public void onFailure(Call<ShopCollectionEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });


    }

    @Override
    public void getCollector(HashMap<String, String> jsonString) {
        // This request has a separate response type, CollectionEntity, and a separate view
        // callback, so the list view is not refreshed here.
        RetrofitUtil.initRequestURL()
                .setCollectionData(jsonString)
                .enqueue(new Callback<CollectionEntity>() {
                    @Override
                    public void onResponse(Call<CollectionEntity> call, Response<CollectionEntity> response) {
                        CollectionEntity collectionEntity = response.body();
                        // Null on a non-2xx status, passed on unchanged.
                        view.initSetCollectors(collectionEntity);
                    }

                    @Override
                    public void onFailure(Call<CollectionEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
