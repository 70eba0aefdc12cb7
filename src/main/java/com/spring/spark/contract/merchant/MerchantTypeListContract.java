/*
 * Pairs a view and presenter for a merchant list. getMerchantList takes a String map, and the View
 * receives a MerchantListEntity, the type the home page uses for merchants, or a failure message.
 */
package com.spring.spark.contract.merchant;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.MerchantListEntity;

import java.util.HashMap;

public class MerchantTypeListContract {

    public interface View extends BaseView<Presenter> {
        void initMerchant(MerchantListEntity enity);
        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
        void getMerchantList(HashMap<String, String> map);
    }

}
