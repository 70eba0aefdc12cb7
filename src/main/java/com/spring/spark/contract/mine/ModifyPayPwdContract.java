/*
 * Declares a View and Presenter for two requests, each taking a string-keyed map. getCode is
 * paired by name with a View method taking a VerificationCodeEntity, and editPayPwd with one
 * taking a ResetPwdEntity, the same types the login password contract uses.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.ResetPwdEntity;
import com.spring.spark.entity.VerificationCodeEntity;

import java.util.HashMap;

public class ModifyPayPwdContract {

    public interface View extends BaseView<Presenter> {

        void loadFailed(String msg);

        //验证码
        void getCode(VerificationCodeEntity obj);

        //修改支付密码
        void editPayPwd(ResetPwdEntity obj);

    }


    public interface Presenter extends BasePresenter {

        void getCode(HashMap<String, String> params);

        void editPayPwd(HashMap<String, String> params);

    }

}
