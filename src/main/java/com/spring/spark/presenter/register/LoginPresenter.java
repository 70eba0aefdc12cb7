/*
 * Sends login requests and unionId lookups through RetrofitUtil and hands each reply to the
 * matching view callback. Both requests report any failure through the same loadFailed, so from
 * that callback alone the view cannot tell which request failed.
 */
package com.spring.spark.presenter.register;

import com.spring.spark.contract.register.LoginContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.UserInfoEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录：手机号密码登录，以及按微信 unionId 查询会员。
 */
public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View view;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
        // Registering with the view here lets the view start requests as soon as the presenter
        // exists.
        view.setPresenter(this);
    }

    /**
     * Logs in with the phone and password the view supplies.
     */
    @Override
    public void getListData() {
        CommonalityEntity parameter = view.setParameter();
        // Only the phone and the password are copied from the view's parameter into the request
        // body.
        UserInfoEntity entity = new UserInfoEntity();
        entity.setMemberPhone(parameter.getMemberPhone());
        entity.setLoginPwd(parameter.getLoginPwd());
        RetrofitUtil.initRequestURL()
                .getlogin(entity)
                .enqueue(new Callback<UserInfoEntity>() {
                    @Override
                    public void onResponse(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                        // For a non-2xx response Retrofit's body() is null, and that null reaches
                        // the view.
                        view.initListData(response.body());
                    }

                    @Override
                    public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }

    /**
     * The map carries "unionId"; a member is found when the reply's data is not null.
     */
    @Override
    public void queryUserByUnoinId(HashMap<String, String> map) {
        RetrofitUtil.initRequestURL()
                .queryUserByUnoinId(map)
                .enqueue(new Callback<UserInfoEntity>() {
                    @Override
                    public void onResponse(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                        // The lookup result goes to its own view callback, separate from the login
                        // result delivered through initListData.
                        view.queryUserByUnoinId(response.body());
                    }

                    @Override
                    public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
