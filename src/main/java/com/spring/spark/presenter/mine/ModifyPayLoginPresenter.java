/*
 * Changes the login password in two steps driven by the view. getCode requests a verification code
 * for the phone, and editPwd then sends the phone, the new login password and the received code.
 * Both run asynchronously through the shared Retrofit service; replies go to view.getCode or
 * view.editPwd, and failures go to loadFailed. The presenter keeps no state between the two calls,
 * so the view must carry the code into the map it passes to editPwd.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.ModifyLoginPwdContract;
import com.spring.spark.entity.ResetPwdEntity;
import com.spring.spark.entity.VerificationCodeEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPayLoginPresenter implements ModifyLoginPwdContract.Presenter {
    private ModifyLoginPwdContract.View view;

    public ModifyPayLoginPresenter(ModifyLoginPwdContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }


    //获取验证码
    @Override
    public void getCode(HashMap<String,String> map) {
        // Reads memberPhone, check and type from the map, and absent keys become null fields in
        // the request entity.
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
    public void editPwd(HashMap<String, String> map) {
        // Puts memberPhone, loginPwd and code from the map into a ResetPwdEntity; other map
        // entries are ignored.
        RetrofitUtil.initRequestURL()
                .getEditPwd(new ResetPwdEntity(map.get("memberPhone"),map.get("loginPwd"),map.get("code")))
                .enqueue(new Callback<ResetPwdEntity>() {
                    @Override
                    public void onResponse(Call<ResetPwdEntity> call, Response<ResetPwdEntity> response) {
                        ResetPwdEntity bean = response.body();
                        // The reply body, which is null on a non-success status, is passed
                        // straight to the view.
                        view.editPwd(bean);
                    }

                    @Override
                    public void onFailure(Call<ResetPwdEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }


}
