/*
 * Changes the pay password. getCode asks the server for a verification code, and editPayPwd
 * submits the caller's map to editPayPwd on the shared Retrofit service. Replies go to
 * view.getCode and view.editPayPwd, and failures go to loadFailed. The presenter stores no state
 * beyond its view, so any link between the code and the password change lives in the map the view
 * builds.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.ModifyPayPwdContract;
import com.spring.spark.entity.ResetPwdEntity;
import com.spring.spark.entity.VerificationCodeEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPayPwdPresenter implements ModifyPayPwdContract.Presenter {
    private ModifyPayPwdContract.View view;

    public ModifyPayPwdPresenter(ModifyPayPwdContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getCode(HashMap<String,String> map) {
        // Builds the same request as the login password presenter: only memberPhone, check and
        // type are taken from the map.
        RetrofitUtil.initRequestURL()
                .getSendCode(new VerificationCodeEntity(map.get("memberPhone"),map.get("check"),map.get("type")))
                .enqueue(new Callback<VerificationCodeEntity>() {
                    @Override
                    public void onResponse(Call<VerificationCodeEntity> call, Response<VerificationCodeEntity> response) {
                        VerificationCodeEntity bean = response.body();
                        view.getCode(bean);
                    }

                    @Override
                    public void onFailure(Call<VerificationCodeEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }

    @Override
    public void editPayPwd(HashMap<String,String> map) {
        // Unlike editPwd in the login presenter, the whole map is sent as given rather than turned
        // into an entity, yet the reply is still read as a ResetPwdEntity.
        RetrofitUtil.initRequestURL()
                .editPayPwd(map)
                .enqueue(new Callback<ResetPwdEntity>() {
                    @Override
                    public void onResponse(Call<ResetPwdEntity> call, Response<ResetPwdEntity> response) {
                        ResetPwdEntity bean = response.body();
                        view.editPayPwd(bean);
                    }

                    @Override
                    public void onFailure(Call<ResetPwdEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
