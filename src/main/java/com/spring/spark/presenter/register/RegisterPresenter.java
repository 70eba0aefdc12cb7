/*
 * Builds one registration request from the view's parameters and passes the RegisterEntity reply
 * or a failure message back to the view. The same call serves both phone and WeChat registration;
 * the view fills the fields for whichever kind it is doing.
 */
package com.spring.spark.presenter.register;

import com.spring.spark.contract.register.RegisterContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.RegisterEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册：手机号、密码、验证码，加上推荐人 upperId（手机注册）或微信 unionId、昵称、头像（微信绑定注册）。
 */
public class RegisterPresenter implements RegisterContract.Presenter {

    private RegisterContract.View view;

    public RegisterPresenter(RegisterContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Fields the view leaves null are dropped from the JSON body.
     */
    @Override
    public void getListData() {
        CommonalityEntity entity = view.setParameter();
        // All seven keys are always put. HashMap accepts null values, so a field the view leaves
        // unset still goes in as null.
        HashMap<String, String> map = new HashMap<>();
        map.put("memberPhone", entity.getMemberPhone());
        map.put("loginPwd", entity.getLoginPwd());
        map.put("code", entity.getCode());
        map.put("upperId", entity.getUpperId());
        map.put("unionId", entity.getUnionId());
        map.put("nickname", entity.getNickname());
        map.put("headimgurl", entity.getHeadimgurl());
        RetrofitUtil.initRequestURL()
                .register(map)
                .enqueue(new Callback<RegisterEntity>() {
                    @Override
                    public void onResponse(Call<RegisterEntity> call, Response<RegisterEntity> response) {
                        // body() is null for a non-2xx response and is passed on unchanged.
                        view.initListData(response.body());
                    }

                    @Override
                    public void onFailure(Call<RegisterEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
