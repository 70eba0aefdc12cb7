/*
 * Drives the shopping cart screen by fetching the cart list, deleting entries, editing an item
 * count and loading a list of goods, each as an independent asynchronous Retrofit request built
 * from a caller-supplied string map. Every method passes its map unchanged to a RetrofitUtil
 * endpoint and routes the parsed body to its own view callback: initListData, initDelete,
 * initNumber or initEnjoy. All four share loadFailed for failures. No state is kept beyond the
 * view, so calls may overlap and their replies can arrive in any order.
 */
package com.spring.spark.presenter.shop;

import com.spring.spark.contract.shop.ShoppingListContract;
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.entity.GroupListEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingListPresenter implements ShoppingListContract.Presenter {

    /**
     * Bound once in the constructor and shared by all four request callbacks.
     */
    private ShoppingListContract.View view;

    public ShoppingListPresenter(ShoppingListContract.View view) {
        this.view = view;
        // 绑定View到Presenter中
        view.setPresenter(this);

    }

    /**
     * 获取购物车列表
     */
    @Override
    public void getListData(HashMap<String, String> parameters) {

        // The keys and values in parameters are not checked here; the endpoint receives the map
        // exactly as given.
        RetrofitUtil
                .initRequestURL()
                .getShoppingCartList(parameters)
                .enqueue(new Callback<GroupListEntity>() {

                    @Override
                    public void onResponse(Call<GroupListEntity> call,
                                           Response<GroupListEntity> response) {

                        GroupListEntity groupListEntity = response.body();
                        view.initListData(groupListEntity);
                    }

                    @Override
                    public void onFailure(Call<GroupListEntity> call, Throwable throwable) {
                        view.loadFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getDelete(HashMap<String, String> parameters) {
        // The view learns of a delete only through initDelete; nothing here calls getListData
        // again to refresh the list.
        RetrofitUtil
                .initRequestURL()
                .getDeleteShoppingCart(parameters)
                .enqueue(new Callback<ServiceMessageEntity>() {
                    @Override
                    public void onResponse(Call<ServiceMessageEntity> call, Response<ServiceMessageEntity> response) {
                        ServiceMessageEntity serviceMessageEntity=response.body();
                        view.initDelete(serviceMessageEntity);
                    }

                    @Override
                    public void onFailure(Call<ServiceMessageEntity> call, Throwable t) {
                        // Shares loadFailed with every other request, so the view cannot tell from
                        // this callback which request failed.
                        view.loadFailed(t.getMessage());
                    }
                });

    }

    @Override
    public void getShopCount(HashMap<String, String> parameters) {
        // A count change is answered with the server's message entity through initNumber, not with
        // a fresh cart list.
        RetrofitUtil
                .initRequestURL()
                .getEditCountShoppingCart(parameters)
                .enqueue(new Callback<ServiceMessageEntity>() {
                    @Override
                    public void onResponse(Call<ServiceMessageEntity> call, Response<ServiceMessageEntity> response) {
                        ServiceMessageEntity serviceMessageEntity = response.body();
                        view.initNumber(serviceMessageEntity);

                    }

                    @Override
                    public void onFailure(Call<ServiceMessageEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }

    @Override
    public void getShopEnjoy(HashMap<String, String> parameters) {
        // Reuses the general goods-list endpoint; the filters in the map decide which goods
        // initEnjoy receives.
        RetrofitUtil
                .initRequestURL()
                .getGoodsList(parameters)
                .enqueue(new Callback<ClassifyGoodsListEntity>() {
                    @Override
                    public void onResponse(Call<ClassifyGoodsListEntity> call, Response<ClassifyGoodsListEntity> response) {
                        ClassifyGoodsListEntity classifyGoodsListEntity = response.body();
                        view.initEnjoy(classifyGoodsListEntity);
                    }

                    @Override
                    public void onFailure(Call<ClassifyGoodsListEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
