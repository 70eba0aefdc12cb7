/*
 * Pairs a view and presenter for a merchant list screen with a top carousel, a brand menu, an
 * advert slot and a merchant list. getBannerData, getAdvertData and getMenuData take no arguments,
 * and only getMerchant takes a String map. The carousel and advert receivers both take
 * BannerListEntity, and the View returns a CommonalityEntity from setParameter.
 */
package com.spring.spark.contract.merchant;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.MerchantListEntity;
import com.spring.spark.entity.MerchantMenuEntity;

import java.util.HashMap;

/*
 * 商家列表Acitivity
 * */
public class MerchantListContract {

    public interface View extends BaseView<Presenter> {
        void initBannerData(BannerListEntity enity);//顶部轮播图
        void initMenuData(MerchantMenuEntity entity);//品牌列表
        void initMerchant(MerchantListEntity enity);//商家列表
        void initAdvertData(BannerListEntity entity);//广告位

        CommonalityEntity setParameter();


        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
        void getBannerData();

        void getAdvertData();
        // 分类列表
        void getMenuData();

        void getMerchant(HashMap<String, String> map);

    }

}
