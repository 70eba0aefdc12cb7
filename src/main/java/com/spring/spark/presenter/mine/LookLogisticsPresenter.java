/*
 * Queries logistics data for the view. getDataList forwards the caller's map to getlogisticsQuery
 * on the shared Retrofit service. It delivers the LogisticsListEntity to initListData, or the
 * failure text to loadFailed. The constructor links presenter and view both ways by calling
 * setPresenter.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.LookLogisticsContract;
import com.spring.spark.entity.LogisticsListEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LookLogisticsPresenter implements LookLogisticsContract.Presenter {
    public LookLogisticsContract.View view;

    public LookLogisticsPresenter(LookLogisticsContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getDataList(HashMap<String, String> map) {
        // The request is asynchronous, so calling getDataList again before a reply starts a second
        // query, and each reply calls initListData separately.
        RetrofitUtil.initRequestURL()
                .getlogisticsQuery(map)
                .enqueue(new Callback<LogisticsListEntity>() {
                    @Override
                    public void onResponse(Call<LogisticsListEntity> call, Response<LogisticsListEntity> response) {
                        LogisticsListEntity bean = response.body();
                        view.initListData(bean);
                    }

                    @Override
                    public void onFailure(Call<LogisticsListEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
