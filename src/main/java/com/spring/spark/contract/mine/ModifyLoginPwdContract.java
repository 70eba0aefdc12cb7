/*
 * Declares a View and Presenter for two requests, each taking a string-keyed map. getCode is
 * paired by name with a View method taking a VerificationCodeEntity, and editPwd with one taking a
 * ResetPwdEntity; loadFailed takes a message.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.ResetPwdEntity;
import com.spring.spark.entity.VerificationCodeEntity;

import java.util.HashMap;

public class ModifyLoginPwdContract {

    public interface View extends BaseView<Presenter> {

        void loadFailed(String msg);

        //验证码
        void getCode(VerificationCodeEntity obj);

        //修改登录密码
        void editPwd(ResetPwdEntity obj);

    }


    public interface Presenter extends BasePresenter {

        void getCode(HashMap<String,String> params);

        void editPwd(HashMap<String, String> params);

    }

}
