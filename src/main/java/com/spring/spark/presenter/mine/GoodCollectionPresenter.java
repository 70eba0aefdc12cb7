/*
 * Presenter for a list of collected goods, with two independent asynchronous requests over the
 * shared Retrofit service. getGoodsList fetches collection data and hands a GoodsCollectionEntity
 * to initGoodsData. getCollector sends the map to setCollectionData and hands a CollectionEntity
 * to initSetCollector. Both requests report transport failures through the same loadFailed
 * callback, so that callback alone does not tell the view which request failed.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.GoodsCollectionContract;
import com.spring.spark.entity.CollectionEntity;
import com.spring.spark.entity.GoodsCollectionEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodCollectionPresenter implements GoodsCollectionContract.Presenter{
    private GoodsCollectionContract.View view;

    public GoodCollectionPresenter(GoodsCollectionContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getGoodsList(HashMap<String, String> map) {
        // The map is passed through as the whole query, so any paging or filtering comes from the
        // caller.
        RetrofitUtil.initRequestURL()
                .getProductCollectionData(map)
                .enqueue(new Callback<GoodsCollectionEntity>() {
                    @Override
                    public void onResponse(Call<GoodsCollectionEntity> call,
                                           Response<GoodsCollectionEntity> response) {
                        GoodsCollectionEntity bean = response.body();
                        view.initGoodsData(bean);
                    }

                    @Override
                    public void onFailure(Call<GoodsCollectionEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }

    @Override
    public void getCollector(HashMap<String,String> map) {
        // Uses a different endpoint and reply type from getGoodsList. If both requests are in
        // flight, their replies can arrive in either order.
        RetrofitUtil.initRequestURL()
                .setCollectionData(map)
                .enqueue(new Callback<CollectionEntity>() {
                    @Override
                    public void onResponse(Call<CollectionEntity> call, Response<CollectionEntity> response) {
                        // initSetCollector must accept null, which body() returns on a non-success
                        // status.
                        CollectionEntity bean = response.body();
                        view.initSetCollector(bean);
                    }

                    @Override
                    public void onFailure(Call<CollectionEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
