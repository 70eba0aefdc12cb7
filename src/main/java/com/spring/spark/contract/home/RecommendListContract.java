/*
 * Pairs a view and presenter for a recommendation list with type tabs and an advert carousel.
 * getTypeList takes a String map and pairs with initTypeData, which takes a RecommendTypeEntity.
 * getBannerList takes no arguments and pairs with initBannerData.
 */
package com.spring.spark.contract.home;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.RecommendTypeEntity;

import java.util.HashMap;

/*
*  推荐列表
* */

public class RecommendListContract {
    public interface View extends BaseView<Presenter> {
        void initTypeData(RecommendTypeEntity enity);
        void initBannerData(BannerListEntity entity);
        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
        //分类列表
        void getTypeList(HashMap<String,String> map);

        //广告图列表
        void getBannerList();
    }
}
