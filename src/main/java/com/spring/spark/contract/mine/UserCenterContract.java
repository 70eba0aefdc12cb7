/*
 * Declares a View and Presenter for three requests. The person and banner requests take no
 * arguments, and the View supplies a CommonalityEntity via setParameters. getUserErCode takes a
 * string-keyed map, and the View receives a UserCenterEntity, a BannerListEntity and an
 * ErCodeEntity.
 */
package com.spring.spark.contract.mine;

import com.spring.spark.base.BasePresenter;
import com.spring.spark.base.BaseView;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ErCodeEntity;
import com.spring.spark.entity.UserCenterEntity;

import java.util.HashMap;

public class UserCenterContract {

    public interface View extends BaseView<Presenter> {
        //设置参数
        CommonalityEntity setParameters();

        void loadFailed(String msg);

        /**
         * Takes an ErCodeEntity, while the Presenter method of the same name takes a parameter map
         * instead.
         */
        void getUserErCode(ErCodeEntity obj);

        void initPersonInfo(UserCenterEntity obj);

        void initBannerInfo(BannerListEntity banners);


    }


    public interface Presenter extends BasePresenter {

        void getPersonData();

        void getBannerData();

        void getUserErCode(HashMap<String, String> params);

    }

}
