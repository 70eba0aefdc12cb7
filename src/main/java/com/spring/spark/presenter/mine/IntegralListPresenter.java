/*
 * Fetches a list for the view. getDataList sends the caller's map to the getAcountList endpoint
 * through the shared Retrofit service. It passes the resulting IntegralListEntity to initListData,
 * or the failure text to loadFailed. The view field is public and set in the constructor, which
 * also registers the presenter with the view.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.IntegralListContract;
import com.spring.spark.entity.IntegralListEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntegralListPresenter implements IntegralListContract.Presenter{
    public IntegralListContract.View view;

    public IntegralListPresenter(IntegralListContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }


    @Override
    public void getDataList(HashMap<String, String> map) {
        RetrofitUtil.initRequestURL()
                .getAcountList(map)
                .enqueue(new Callback<IntegralListEntity>() {
                    @Override
                    public void onResponse(Call<IntegralListEntity> call, Response<IntegralListEntity> response) {
                        // A non-success HTTP status leaves body() null, so initListData must
                        // handle null.
                        IntegralListEntity bean = response.body();
                        view.initListData(bean);
                    }

                    @Override
                    public void onFailure(Call<IntegralListEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
