/*
 * Holds no constants. It declares a View with success and failed methods that take a message
 * string, and a Presenter whose inStore takes four separate strings.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;

public class InStoreConstant {
    public interface View extends BaseView<InStoreConstant.Presenter>{
        void success(String msg);
        void failed(String msg);
    }

    public interface Presenter extends BasePresenter{
        void inStore(String userId,String phone,String captcha,String shopName);
    }
}
