/*
 * Pairs a view and presenter for a banner carousel list. getListData takes no arguments, and the
 * View receives a BannerListEntity or a failure message and also returns a CommonalityEntity from
 * setParameter.
 */
package com.spring.spark.contract.home;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;

/*
 * 轮播列表
 * */
public class BannerListContract {

    public interface View extends BaseView<Presenter> {
        void initListData(BannerListEntity enity);//轮播图
        CommonalityEntity setParameter();
        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
        //轮播图
        void getListData();
    }

}
