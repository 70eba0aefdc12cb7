/*
 * Serves a goods specification picker with three requests: it loads the SKU list, loads SKU data
 * for a choice through getChooseGoodsSku, and saves a selection through saveShoppingCart. Each
 * method forwards a map built by the caller to one request and sends the parsed body to its own
 * view callback, and every failure goes to loadFailed. No selection state is kept here, so the
 * view must put the chosen values into each map itself.
 */
package com.spring.spark.presenter.merchant;

import com.spring.spark.contract.merchant.GoodsSKUContract;
import com.spring.spark.entity.GoodsSKUChooseEntity;
import com.spring.spark.entity.GoodsSKUEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsSKUPresenter implements GoodsSKUContract.Presenter {

    /**
     * Set once in the constructor and used by every callback.
     */
    private GoodsSKUContract.View view;

    public GoodsSKUPresenter(GoodsSKUContract.View view) {
        this.view = view;
        // Registers this presenter so the view can drive all three requests.
        view.setPresenter(this);
    }

    @Override
    public void getSKUList(HashMap<String,String> map) {
        // The caller's map goes unchanged to getGoodsSku.
        Call<GoodsSKUEntity> call = RetrofitUtil.initRequestURL().getGoodsSku(map);

        call.enqueue(new Callback<GoodsSKUEntity>() {
            @Override
            public void onResponse(Call<GoodsSKUEntity> call, Response<GoodsSKUEntity> response) {
                GoodsSKUEntity entity = response.body();
                view.initSKUList(entity);
            }

            @Override
            public void onFailure(Call<GoodsSKUEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }
    @Override
    public void getSKUChoose(HashMap<String,String> map) {
        // getChooseGoodsSku also receives the caller's map unchanged, and the result goes to
        // initSKUChoose.
        Call<GoodsSKUChooseEntity> call = RetrofitUtil.initRequestURL().getChooseGoodsSku(map);

        call.enqueue(new Callback<GoodsSKUChooseEntity>() {
            @Override
            public void onResponse(Call<GoodsSKUChooseEntity> call, Response<GoodsSKUChooseEntity> response) {
                GoodsSKUChooseEntity entity = response.body();
                view.initSKUChoose(entity);
            }

            @Override
            public void onFailure(Call<GoodsSKUChooseEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }
    @Override
    public void getShopCar(HashMap<String,String> map) {
        // Despite its name, getShopCar writes: it calls saveShoppingCart and hands the
        // ServiceMessageEntity reply to initShopCar.
        Call<ServiceMessageEntity> call = RetrofitUtil.initRequestURL().saveShoppingCart(map);
        call.enqueue(new Callback<ServiceMessageEntity>() {
            @Override
            public void onResponse(Call<ServiceMessageEntity> call, Response<ServiceMessageEntity> response) {
                ServiceMessageEntity entity = response.body();
                view.initShopCar(entity);
            }

            @Override
            public void onFailure(Call<ServiceMessageEntity> call, Throwable t) {
                // Only transport or conversion failures arrive here; HTTP error statuses go to
                // onResponse instead.
                view.loadFailed(t.getMessage());
            }
        });
    }
}
