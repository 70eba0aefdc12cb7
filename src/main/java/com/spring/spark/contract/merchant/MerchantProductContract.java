/*
 * Pairs a view and presenter for a merchant product screen with a brand menu, a top carousel and
 * hot products. getMenuData takes a String map, while getBannerData and getHotsData take none. The
 * carousel and hot-product receivers both take BannerListEntity, and the menu receiver takes
 * MerchantMenuEntity.
 */
package com.spring.spark.contract.merchant;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.MerchantMenuEntity;

import java.util.HashMap;

public class MerchantProductContract {
    public interface View extends BaseView<Presenter> {
        void initMenuData(MerchantMenuEntity entity);
        void initBannerData(BannerListEntity enity);//顶部轮播图
        void initHostsData(BannerListEntity entity);//热销产品

        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
        //品牌分类
        void getMenuData(HashMap<String, String> map);

        void getBannerData();

        void getHotsData();
    }
}
