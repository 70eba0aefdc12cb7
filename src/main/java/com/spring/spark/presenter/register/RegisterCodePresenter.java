/*
 * Sends a verification code request and checks a submitted code, each through an asynchronous
 * Retrofit call obtained from RetrofitUtil.initRequestURL(). The constructor registers the
 * presenter with the view, so the view receives setPresenter while this object is still being
 * built. Sending reads its inputs from view.setParameter(), while checking takes a map built by
 * the caller. A parsed reply goes to initListData or checkCode, and a failed call goes to
 * loadFailed with the exception message.
 */
package com.spring.spark.presenter.register;

import com.spring.spark.contract.register.RegisterCodeContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.VerificationCodeEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterCodePresenter implements RegisterCodeContract.Presenter {
    /**
     * Set once in the constructor; every callback below reports through it.
     */
    private RegisterCodeContract.View view;

    public RegisterCodePresenter(RegisterCodeContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * 发送验证码
     */
    @Override
    public void getListData() {
        // The view supplies the phone, check and type values, and only these three fields of the
        // entity are used to build the request.
        CommonalityEntity commonalityEntity = view.setParameter();
        RetrofitUtil
                .initRequestURL()
                .getSendCode(new VerificationCodeEntity(commonalityEntity.getMemberPhone(), commonalityEntity.getCheck(), commonalityEntity.getType()))
                .enqueue(new Callback<VerificationCodeEntity>() {

                    @Override
                    public void onResponse(Call<VerificationCodeEntity> call, Response<VerificationCodeEntity> response) {

                        VerificationCodeEntity verificationCodeEntity = response.body();
                        view.initListData(verificationCodeEntity);
                    }

                    @Override
                    public void onFailure(Call<VerificationCodeEntity> call, Throwable throwable) {

                        // Runs for network or conversion errors only; HTTP error statuses still
                        // arrive in onResponse.
                        view.loadFailed(throwable.getMessage());

                    }
                });
    }

    @Override
    public void checkCode(HashMap<String, String> parameters) {
        RetrofitUtil
                .initRequestURL()
                .checkCode(parameters)
                .enqueue(new Callback<VerificationCodeEntity>() {

                    @Override
                    public void onResponse(Call<VerificationCodeEntity> call, Response<VerificationCodeEntity> response) {

                        VerificationCodeEntity verificationCodeEntity = response.body();
                        view.checkCode(verificationCodeEntity);
                    }

                    @Override
                    public void onFailure(Call<VerificationCodeEntity> call, Throwable throwable) {

                        view.loadFailed(throwable.getMessage());

                    }
                });
    }


}
