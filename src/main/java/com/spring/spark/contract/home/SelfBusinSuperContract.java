/*
 * Pairs a view and presenter for a screen with a top carousel, a brand list, a category title list
 * and a goods list. Only getBannerList takes no arguments, while the menu, type and goods requests
 * each take a String-to-String HashMap. Each section has its own View receiver, and the goods list
 * reuses ClassifyGoodsListEntity.
 */
package com.spring.spark.contract.home;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CategoryTypeListEntity;
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.entity.SelfBusinSuperEntity;

import java.util.HashMap;

public class SelfBusinSuperContract {
    public interface View extends BaseView<Presenter> {
        void initBannerData(BannerListEntity entity);//顶部轮播图
        void initMenuData(SelfBusinSuperEntity entity);//品牌列表
        void initTypeData(CategoryTypeListEntity entity);//分类标题列表
        void initGoodsData(ClassifyGoodsListEntity entity);//商品列表

        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
       void getBannerList();
       void getMenuList(HashMap<String, String> map);
       void getTypeList(HashMap<String, String> map);
       void getGoodList(HashMap<String, String> map);

    }

}
