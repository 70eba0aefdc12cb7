/*
 * Loads a classified goods list for a view through a Retrofit call. The constructor registers
 * itself as the view's presenter. Each getListData call sends the caller's parameter map as one
 * async request and hands the parsed body, or the error message, back to the view.
 */
package com.spring.spark.presenter.classify;

import com.spring.spark.contract.classify.ClassifyGoodsListContract;
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassifyGoodsListPresenter implements ClassifyGoodsListContract.Presenter {

    public ClassifyGoodsListContract.View view;

    public ClassifyGoodsListPresenter(ClassifyGoodsListContract.View view) {
        this.view = view;

        // The view is handed this presenter during construction, so the view must be ready to take
        // it before this constructor returns.
        view.setPresenter(this);
    }

    @Override
    public void getListData(HashMap<String, String> parameter) {
        // The map goes to the request as-is; keys and values are the caller's to choose, and a new
        // call is built on every invocation.
        Call<ClassifyGoodsListEntity> call = RetrofitUtil.initRequestURL().getGoodsList(parameter);

        call.enqueue(new Callback<ClassifyGoodsListEntity>() {
            @Override
            public void onResponse(Call<ClassifyGoodsListEntity> call, Response<ClassifyGoodsListEntity> response) {
                // Retrofit also calls onResponse for non-2xx statuses, and then body() is null, so
                // initListData must cope with a null entity.
                ClassifyGoodsListEntity entity = response.body();
                view.initListData(entity);
            }

            @Override
            public void onFailure(Call<ClassifyGoodsListEntity> call, Throwable t) {
                // Only network or parsing failures land here; the message may be null.
                view.loadFailed(t.getMessage());
            }
        });
    }
}
