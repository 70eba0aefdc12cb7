/*
 * Declares a paired View and Presenter for phone binding. The Presenter's getCode and validateCode
 * each take a string-keyed map, and the View has methods of the same names that each take a
 * VerificationCodeEntity.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.VerificationCodeEntity;

import java.util.HashMap;

public class BindPhoneContract {

    public interface View extends BaseView<Presenter> {

        void loadFailed(String msg);

        //验证码
        void getCode(VerificationCodeEntity obj);

        //验证
        void validateCode(VerificationCodeEntity obj);

    }

    public interface Presenter extends BasePresenter {

        void getCode(HashMap<String, String> params);

        void validateCode(HashMap<String, String> params);

    }

}
