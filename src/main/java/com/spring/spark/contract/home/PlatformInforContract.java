/*
 * Pairs a view and presenter for a platform news screen with a list and a top carousel. Both
 * getters take no arguments, both receivers take BannerListEntity, and the View returns a
 * CommonalityEntity from setParameter.
 */
package com.spring.spark.contract.home;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;

public class PlatformInforContract {
    public interface View extends BaseView<Presenter> {
        void initListData(BannerListEntity entity);//平台资讯列表

        void initBannerData(BannerListEntity entity);//顶部轮播图
        CommonalityEntity setParameter();
        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {

        void getListData();//平台资讯

        void getBannerData();//顶部轮播图
    }
}
