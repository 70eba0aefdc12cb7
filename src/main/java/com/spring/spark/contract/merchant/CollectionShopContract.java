/*
 * Pairs a view and presenter for a shop detail screen with favorites, and all three requests take
 * a String map. getMerchantList pairs with initMerchant, which takes a single
 * MerchantDetailEntity. getCollectors and setCollectors pair with initGetCollectors and
 * initSetCollectors, both taking CollectionEntity.
 */
package com.spring.spark.contract.merchant;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.CollectionEntity;
import com.spring.spark.entity.MerchantDetailEntity;

import java.util.HashMap;

public class CollectionShopContract {

    public interface View extends BaseView<Presenter> {
        //商铺详情
        void initMerchant(MerchantDetailEntity enity);
        //收藏列表获取
        void initGetCollectors(CollectionEntity entity);
        //收藏操作（收藏和取消）
        void initSetCollectors(CollectionEntity entity);

        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
        void getMerchantList(HashMap<String, String> map);
        //获取收藏
        void getCollectors(HashMap<String,String> map);
        //收藏和取消
        void setCollectors(HashMap<String,String> map);

    }

}
