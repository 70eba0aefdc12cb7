/*
 * Presenter for binding a new phone. It forwards two requests from its view to the shared Retrofit
 * service returned by RetrofitUtil.initRequestURL() and hands each reply back to that view.
 * getCode asks for a verification code, and validateCode submits the caller's map to the appBind
 * endpoint; both reply with a VerificationCodeEntity. The constructor registers this presenter
 * with the view, so the view must exist first, and results arrive later through view callbacks
 * rather than as return values.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.BindPhoneContract;
import com.spring.spark.entity.VerificationCodeEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定新手机
 */
public class BindPhonePresenter implements BindPhoneContract.Presenter{
    /**
     * Set once in the constructor; every callback below reports through it.
     */
    private BindPhoneContract.View view;

    public BindPhonePresenter(BindPhoneContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getCode(HashMap<String, String> map) {
        // Only the memberPhone, check and type entries are read, and a missing key becomes null in
        // the request entity.
        RetrofitUtil
                .initRequestURL()
                .getSendCode(new VerificationCodeEntity(map.get("memberPhone"),map.get("check"),map.get("type")))
                .enqueue(new Callback<VerificationCodeEntity>() {
                    @Override
                    public void onResponse(Call<VerificationCodeEntity> call, Response<VerificationCodeEntity> response) {
                        // Retrofit's body() is null on a non-success HTTP status, so view.getCode
                        // must accept null.
                        VerificationCodeEntity bean = response.body();
                        view.getCode(bean);
                    }

                    @Override
                    public void onFailure(Call<VerificationCodeEntity> call, Throwable t) {
                        // Network or parsing failures reach the view only as the throwable's
                        // message, which can itself be null.
                        view.loadFailed(t.getMessage());
                    }
                });

    }

    @Override
    public void validateCode(HashMap<String, String> map) {
        // Unlike getCode, the whole map is sent as given, so the caller decides every field of the
        // bind request.
        RetrofitUtil
                .initRequestURL()
                .appBind(map)
                .enqueue(new Callback<VerificationCodeEntity>() {
                    @Override
                    public void onResponse(Call<VerificationCodeEntity> call,
                                           Response<VerificationCodeEntity> response) {
                        VerificationCodeEntity bean = response.body();
                        view.validateCode(bean);
                    }

                    @Override
                    public void onFailure(Call<VerificationCodeEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }

}
