/*
 * Backs the goods detail screen with five independent Retrofit calls: the detail, the evaluations,
 * setting and reading the collection state, and adding to the shopping cart. Each method takes the
 * caller's parameter map, enqueues one async request, and routes the body to a view callback of
 * its own. Every failure goes to the shared loadFailed, so the view cannot tell from the error
 * which request failed. The constructor registers the presenter with the view, and since replies
 * arrive in no fixed order, callbacks may interleave.
 */
package com.spring.spark.presenter.home;

import com.spring.spark.contract.home.GoodsDetailsContract;
import com.spring.spark.entity.CollectionEntity;
import com.spring.spark.entity.EvaluateListEntity;
import com.spring.spark.entity.GoodsDetailsEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsDetailsPresenter implements GoodsDetailsContract.Presenter {

    public GoodsDetailsContract.View view;

    public GoodsDetailsPresenter(GoodsDetailsContract.View view) {
        this.view = view;

        view.setPresenter(this);
    }

    /**
     * Detail reply goes to initDetails; the body is null on a non-2xx status.
     */
    @Override
    public void getGoodsDetails(HashMap<String, String> parameter) {
        Call<GoodsDetailsEntity> call = RetrofitUtil.initRequestURL().getGoodsDetail(parameter);

        call.enqueue(new Callback<GoodsDetailsEntity>() {
            @Override
            public void onResponse(Call<GoodsDetailsEntity> call, Response<GoodsDetailsEntity> response) {
                GoodsDetailsEntity entity = response.body();
                view.initDetails(entity);
            }

            @Override
            public void onFailure(Call<GoodsDetailsEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    /**
     * This uses the same endpoint as EvaluateListPresenter, but the reply goes to initEvaluate
     * instead, so the detail screen can show evaluations without a separate presenter.
     */
    @Override
    public void getEvaluateList(HashMap<String, String> parameter) {
        Call<EvaluateListEntity> call = RetrofitUtil.initRequestURL().getEvaluateList(parameter);

        call.enqueue(new Callback<EvaluateListEntity>() {
            @Override
            public void onResponse(Call<EvaluateListEntity> call, Response<EvaluateListEntity> response) {
                EvaluateListEntity entity = response.body();
                view.initEvaluate(entity);
            }

            @Override
            public void onFailure(Call<EvaluateListEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    /**
     * Writes the collection state through setCollectionData, and the reply goes to
     * initSetCollectors, not to the getter's callback.
     */
    @Override
    public void setCollectors(HashMap<String, String> parameter) {
        Call<CollectionEntity> call = RetrofitUtil.initRequestURL().setCollectionData(parameter);

        call.enqueue(new Callback<CollectionEntity>() {
            @Override
            public void onResponse(Call<CollectionEntity> call, Response<CollectionEntity> response) {
                CollectionEntity entity = response.body();
                view.initSetCollectors(entity);
            }

            @Override
            public void onFailure(Call<CollectionEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    /**
     * Reads the collection state; the reply arrives separately from setCollectors, so if both are
     * in flight their results can come back in either order.
     */
    @Override
    public void getCollectors(HashMap<String, String> parameter) {
        Call<CollectionEntity> call = RetrofitUtil.initRequestURL().getCollectionStatus(parameter);

        call.enqueue(new Callback<CollectionEntity>() {
            @Override
            public void onResponse(Call<CollectionEntity> call, Response<CollectionEntity> response) {
                CollectionEntity entity = response.body();
                view.initGetCollectors(entity);
            }

            @Override
            public void onFailure(Call<CollectionEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    /**
     * Although the name says get, this calls saveShoppingCart, so each call sends a cart save
     * request to the server.
     */
    @Override
    public void getShopCar(HashMap<String, String> parameter) {
        // Repeating the call sends the same parameters again; this code does not guard against
        // duplicate calls.
        Call<ServiceMessageEntity> call = RetrofitUtil.initRequestURL().saveShoppingCart(parameter);

        call.enqueue(new Callback<ServiceMessageEntity>() {
            @Override
            public void onResponse(Call<ServiceMessageEntity> call, Response<ServiceMessageEntity> response) {
                ServiceMessageEntity entity = response.body();
                view.initShopCar(entity);
            }

            @Override
            public void onFailure(Call<ServiceMessageEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }
}
