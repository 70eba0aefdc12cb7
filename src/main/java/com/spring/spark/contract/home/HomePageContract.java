/*
 * Pairs a view and presenter for the mall home page, which loads several carousel and list
 * sections, looks up member information by Ercode and handles a coin payment return. The seven
 * section getters take no arguments, and each has its own View receiver: six of those take
 * BannerListEntity and initBusinessData takes MerchantListEntity. The two requests that take a
 * String map, getMemberIdByErcode and signReturn, have receivers taking ErCodeEntity and
 * AlipayEntity. The View also returns a CommonalityEntity from setParameter.
 */
package com.spring.spark.contract.home;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.AlipayEntity;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ErCodeEntity;
import com.spring.spark.entity.MerchantListEntity;

import java.util.HashMap;

/*
 * 商城首页
 * */
public class HomePageContract {

    public interface View extends BaseView<Presenter> {
        void initBannerData(BannerListEntity enity);//轮播图
        void initSparkData(BannerListEntity enity);//平台专享
        void initBusinessData(MerchantListEntity enity);//商家列表
        void initPlatNews(BannerListEntity enity);//平台动态
        void initCompanyBanner(BannerListEntity enity);//公司信息
        void initPlatform(BannerListEntity enity);//平台商家入驻
        void initEnterpriseData(BannerListEntity entity);//企业购轮播

        void getMemberIdByErcode(ErCodeEntity entity);
        //参数绑定
        CommonalityEntity setParameter();

        //锡币支付
        void signReturn(AlipayEntity entity);

        void loadFailed(String msg);
    }

    public interface Presenter extends BasePresenter {
        //轮播图
        void getBannerData();

        //平台专享
        void getSparkData();
        // 商家列表
        void getBusinessData();
        // 平台动态
        void getPlatNewsData();

        //挂勾商家  挂在商铺下面的公司
        void getCompanyBanner();

        //平台商家计入
        void getPlatformData();

        //企业购轮播
        void getEnterprise();

        //获取会员商家信息
        void getMemberIdByErcode(HashMap<String,String> map);

        //锡币支付
        void signReturn(HashMap<String,String> map);

    }

}
