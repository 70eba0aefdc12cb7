/*
 * Posts an evaluation through getMchEvaluate using the caller's parameter map. The server's
 * ServiceMessageEntity reply goes to view.initData, and a failure message goes to view.loadFailed.
 * The only state is the view, which the constructor links to the presenter both ways.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.ReleaseEvaluateContract;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReleaseEvaluatePresenter implements ReleaseEvaluateContract.Presenter{

    private ReleaseEvaluateContract.View view;

    public ReleaseEvaluatePresenter(ReleaseEvaluateContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getDataList(HashMap<String, String> jsonString) {
        // The request is queued and the method returns at once, so the view learns the outcome
        // only through initData or loadFailed.
        RetrofitUtil.initRequestURL()
                .getMchEvaluate(jsonString)
                .enqueue(new Callback<ServiceMessageEntity>() {
                    @Override
                    public void onResponse(Call<ServiceMessageEntity> call, Response<ServiceMessageEntity> response) {
                        ServiceMessageEntity entity = response.body();
                        // This can be null when the HTTP status is not 2xx.
                        view.initData(entity);
                    }

                    @Override
                    public void onFailure(Call<ServiceMessageEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
