/*
 * Loads a paged list of in-shop payments. getDataList takes the member id, flag, page index and
 * page size from the view's parameter object and puts them in a ShopPaymentEntity request body.
 * The same entity type carries the parsed reply back to view.initListData, and failures go to
 * view.loadFailed.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.ShopPaymentContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ShopPaymentEntity;
import com.spring.spark.utils.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopPaymentPresenter implements ShopPaymentContract.Presenter {

    private ShopPaymentContract.View view;

    public ShopPaymentPresenter(ShopPaymentContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getDataList() {
       // Read at call time, so the page index the view holds when this runs decides which page is
       // requested; a null entity throws before the request.
       CommonalityEntity entity = view.setParameters();
       RetrofitUtil.initRequestURL()
                 .getPayInShopList(new ShopPaymentEntity(
                         entity.getMemberId(),
                         entity.getFlag(),
                         entity.getPageIndex(),
                         entity.getPageSize()))
                 .enqueue(new Callback<ShopPaymentEntity>() {
                     @Override
                     public void onResponse(Call<ShopPaymentEntity> call, Response<ShopPaymentEntity> response) {
                         ShopPaymentEntity shopPaymentEntity = response.body();
                         // Null when the server answers with a non-2xx status.
                         view.initListData(shopPaymentEntity);
                     }

                     @Override
                     public void onFailure(Call<ShopPaymentEntity> call, Throwable t) {
                         view.loadFailed(t.getMessage());
                     }
                 });
    }
}
