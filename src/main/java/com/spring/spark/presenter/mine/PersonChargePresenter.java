/*
 * Submits an agent application for the current user and reports the server's reply to the view.
 * getDataList reads the user name and phone from the view's parameter object and wraps them in a
 * ServiceMessageEntity as the request body. The response body or the failure message then returns
 * to the view asynchronously.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.PersonChargeContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.utils.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonChargePresenter implements PersonChargeContract.Presenter {

    private PersonChargeContract.View view;

    public PersonChargePresenter(PersonChargeContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getDataList() {
        // Parameters are read from the view at call time. A null entity throws here, before any
        // request is sent.
        CommonalityEntity entity = view.setParameters();
        RetrofitUtil.initRequestURL()
                .getAgentApply(new ServiceMessageEntity(entity.getUserName(),entity.getPhone()))
                .enqueue(new Callback<ServiceMessageEntity>() {
                    @Override
                    public void onResponse(Call<ServiceMessageEntity> call, Response<ServiceMessageEntity> response) {
                        ServiceMessageEntity serviceMessageEntity = response.body();
                        // A non-2xx reply also arrives here, with a null body.
                        view.initListData(serviceMessageEntity);
                    }

                    @Override
                    public void onFailure(Call<ServiceMessageEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
