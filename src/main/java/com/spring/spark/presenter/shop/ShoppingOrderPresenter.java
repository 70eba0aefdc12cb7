/*
 * Backs the order confirmation step by loading the items waiting to be submitted, fetching the
 * default shipping address and submitting the order, each through its own asynchronous Retrofit
 * call. Listing and submitting take maps with Object values, while the address lookup takes String
 * values, matching the endpoint signatures. Each reply goes to its own view callback, and every
 * transport failure goes to loadFailed.
 */
package com.spring.spark.presenter.shop;

import com.spring.spark.contract.shop.ShoppingOrderContract;
import com.spring.spark.entity.DefaultAddressEntity;
import com.spring.spark.entity.ShoppingOrderEntity;
import com.spring.spark.entity.SubmitOrderEntitiy;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingOrderPresenter implements ShoppingOrderContract.Presenter {

    /**
     * Public, unlike the other presenters' views; it is set once in the constructor, which also
     * calls setPresenter on it.
     */
    public ShoppingOrderContract.View view;

    public ShoppingOrderPresenter(ShoppingOrderContract.View view) {
        this.view = view;
        view.setPresenter(this);

    }

    /**
     * 获取待提交订单列表
     */
    @Override
    public void getOrderList(HashMap<String, Object> parameters) {
        // Nothing here orders the three requests; if the view needs the address before submitting,
        // it has to wait for initAddressList before calling getSaveOrder.
        RetrofitUtil.initRequestURL().getShoppingCartSubList(parameters)
                .enqueue(new Callback<ShoppingOrderEntity>() {
                    @Override
                    public void onResponse(Call<ShoppingOrderEntity> call, Response<ShoppingOrderEntity> response) {
                        ShoppingOrderEntity shoppingOrderEntity = response.body();
                        view.initOrderList(shoppingOrderEntity);
                    }

                    @Override
                    public void onFailure(Call<ShoppingOrderEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });

    }

    @Override
    public void getAddressList(HashMap<String, String> parameters) {
        RetrofitUtil
                .initRequestURL()
                .getDefaultAddr(parameters)
                .enqueue(new Callback<DefaultAddressEntity>() {
                    @Override
                    public void onResponse(Call<DefaultAddressEntity> call, Response<DefaultAddressEntity> response) {
                        DefaultAddressEntity defaultAddressEntity = response.body();
                        view.initAddressList(defaultAddressEntity);
                    }

                    @Override
                    public void onFailure(Call<DefaultAddressEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });

    }

    @Override
    public void getSaveOrder(HashMap<String, Object> submits) {
        // Each call issues a separate save request, and no record of earlier submissions is kept
        // here.
        RetrofitUtil.initRequestURL()
                .saveOrder(submits)
                .enqueue(new Callback<SubmitOrderEntitiy>() {
                    @Override
                    public void onResponse(Call<SubmitOrderEntitiy> call, Response<SubmitOrderEntitiy> response) {
                        SubmitOrderEntitiy submitOrderEntitiy = response.body();
                        view.initSaveOrder(submitOrderEntitiy);
                    }

                    @Override
                    public void onFailure(Call<SubmitOrderEntitiy> call, Throwable t) {
                        // Only failures to reach the server or parse its reply land here; a reply
                        // the server rejects still comes back through initSaveOrder.
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
