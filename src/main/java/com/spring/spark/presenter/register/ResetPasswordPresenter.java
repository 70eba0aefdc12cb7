/*
 * Submits a password reset through one asynchronous Retrofit call and reports the outcome to its
 * bound view. The constructor registers the presenter with the view. getListData then reads the
 * phone, new login password and code from view.setParameter() and sends them as a ResetPwdEntity.
 * A parsed reply goes to initListData, and a failed call goes to loadFailed.
 */
package com.spring.spark.presenter.register;

import com.spring.spark.contract.register.ResetPasswordContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ResetPwdEntity;
import com.spring.spark.utils.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordPresenter implements ResetPasswordContract.Presenter {

    private ResetPasswordContract.View view;

    public ResetPasswordPresenter(ResetPasswordContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * 重置密码
     */
    @Override
    public void getListData() {
        CommonalityEntity commonalityEntity = view.setParameter();
        RetrofitUtil.initRequestURL()
                .getEditPwd(new ResetPwdEntity(commonalityEntity.getMemberPhone(), commonalityEntity.getLoginPwd(), commonalityEntity.getCode()))
                .enqueue(new Callback<ResetPwdEntity>() {

                    @Override
                    public void onResponse(Call<ResetPwdEntity> call, Response<ResetPwdEntity> response) {

                        ResetPwdEntity resetPwdEntity = response.body();
                        view.initListData(resetPwdEntity);

                    }

                    @Override
                    public void onFailure(Call<ResetPwdEntity> call, Throwable throwable) {

                        // Only the exception message reaches the view; the throwable itself is not
                        // passed on.
                        view.loadFailed(throwable.getMessage());
                    }
                });
    }


}
