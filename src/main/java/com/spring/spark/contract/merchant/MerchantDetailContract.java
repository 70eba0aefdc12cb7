/*
 * Pairs a view and presenter for a merchant detail screen. getMerchantList takes a String map, and
 * the View receives a single MerchantDetailEntity or a failure message.
 */
package com.spring.spark.contract.merchant;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.MerchantDetailEntity;

import java.util.HashMap;

public class MerchantDetailContract {

    public interface View extends BaseView<Presenter> {
        void initMerchant(MerchantDetailEntity enity);
        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
        void getMerchantList(HashMap<String, String> map);
    }
}
