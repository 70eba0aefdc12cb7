/*
 * Loads a page of evaluations from the caller's parameter map through one async Retrofit call. The
 * body goes to initEvaluateList and failures go to loadFailed.
 */
package com.spring.spark.presenter.home;

import com.spring.spark.contract.home.EvaluateListContract;
import com.spring.spark.entity.EvaluateListEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvaluateListPresenter implements EvaluateListContract.Presenter {

    private EvaluateListContract.View view;

    public EvaluateListPresenter(EvaluateListContract.View view) {
        this.view = view;

        view.setPresenter(this);
    }

    @Override
    public void getEvaluateList(HashMap<String, String> parameter) {
        // Paging and filter keys come entirely from the map; each call builds and enqueues a new
        // request.
        Call<EvaluateListEntity> call = RetrofitUtil.initRequestURL().getEvaluateList(parameter);

        call.enqueue(new Callback<EvaluateListEntity>() {
            @Override
            public void onResponse(Call<EvaluateListEntity> call, Response<EvaluateListEntity> response) {
                // The body is null for a non-2xx reply, and it is passed on unchanged.
                EvaluateListEntity entity = response.body();
                view.initEvaluateList(entity);
            }

            @Override
            public void onFailure(Call<EvaluateListEntity> call, Throwable t) {
                // Only transport or conversion errors reach this point; getMessage() can be null.
                view.loadFailed(t.getMessage());
            }
        });
    }
}
