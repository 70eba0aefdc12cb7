/*
 * Submits an evaluation. getSubmit sends the caller's map through the shared Retrofit service and
 * passes the reply, a ServiceMessageEntity, to the view's initSubmit, or passes the failure
 * message to loadFailed. The constructor registers the presenter with the view, so the view drives
 * all calls.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.EvaluationContract;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评价相关的业务处理类
 */
public class EvaluationPresenter implements EvaluationContract.Presenter {
    private EvaluationContract.View view;

    public EvaluationPresenter(EvaluationContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getSubmit(HashMap<String,String> map) {
        // The call is enqueued and returns at once; the view learns the outcome only through its
        // callbacks, and a non-success status gives it a null body.
        RetrofitUtil.initRequestURL()
                .getEvaluate(map)
                .enqueue(new Callback<ServiceMessageEntity>() {
                    @Override
                    public void onResponse(Call<ServiceMessageEntity> call, Response<ServiceMessageEntity> response) {
                        ServiceMessageEntity bean = response.body();
                        view.initSubmit(bean);
                    }

                    @Override
                    public void onFailure(Call<ServiceMessageEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
