/*
 * Requests a goods list with query parameters supplied by the caller and passes the parsed result,
 * or the failure message, back to its view.
 */
package com.spring.spark.presenter.home;

import com.spring.spark.contract.home.RecommendGridContract;
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description：推荐商品
 */
public class RecommendGridPresenter implements RecommendGridContract.Presenter {
    /**
     * Target of both callbacks; public, and assigned only in the constructor.
     */
    public RecommendGridContract.View view;

    public RecommendGridPresenter(RecommendGridContract.View view) {
        this.view = view;
        // Hands this presenter to the view so the view can trigger getCommendList.
        view.setPresenter(this);
    }

    @Override
    public void getCommendList(HashMap<String, String> params) {
        // The params map goes straight to getGoodsList, so the caller decides every filter and
        // paging key.
        Call<ClassifyGoodsListEntity> call = RetrofitUtil.initRequestURL().getGoodsList(params);
        call.enqueue(new Callback<ClassifyGoodsListEntity>() {
            @Override
            public void onResponse(Call<ClassifyGoodsListEntity> call, Response<ClassifyGoodsListEntity> response) {
                ClassifyGoodsListEntity entity = response.body();
                view.initDataList(entity);
            }

            @Override
            public void onFailure(Call<ClassifyGoodsListEntity> call, Throwable t) {
                // Only transport or conversion failures arrive here, and getMessage() may be null.
                view.loadFailed(t.getMessage());
            }
        });
    }
}
