/*
 * Pairs a view and presenter for a merchant review list. getDiscussList takes a String map, and
 * the View receives a DiscussMerchantEntity or a failure message.
 */
package com.spring.spark.contract.merchant;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.DiscussMerchantEntity;

import java.util.HashMap;

public class DiscussMerchantContract {

    public interface View extends BaseView<Presenter> {
        //点评列表
        void initDiscuss(DiscussMerchantEntity enity);

        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
        void getDiscussList(HashMap<String,String> map);

    }

}
