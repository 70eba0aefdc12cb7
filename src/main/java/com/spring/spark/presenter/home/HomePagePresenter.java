/*
 * Drives the home screen. Six methods fetch content lists by code through the same getCmsList
 * endpoint, each with a fixed code, page index and page size, and each reply goes to its own view
 * callback. A merchant list is paged with values the view supplies. Two pass-through calls,
 * resolving a member id from a scanned code and signReturn, send the caller's map unchanged. Every
 * request is an independent async Retrofit call, and all failures go to the shared loadFailed, so
 * an error callback does not say which section failed. The constructor registers this presenter
 * with the view before any request.
 */
package com.spring.spark.presenter.home;

import com.spring.spark.contract.home.HomePageContract;
import com.spring.spark.entity.AlipayEntity;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ErCodeEntity;
import com.spring.spark.entity.MerchantListEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePagePresenter implements HomePageContract.Presenter {

    public HomePageContract.View view;

    public HomePagePresenter(HomePageContract.View view) {
        this.view = view;

        view.setPresenter(this);
    }

    @Override
    public void getBannerData() {
        // Arguments follow the code, pageIndex, pageSize order that LoveWelfarePresenter builds
        // from its getters, so this asks for the first page of "HomeCarousel" with up to 5 items.
        BannerListEntity entity = new BannerListEntity("HomeCarousel", "1", "5");

        Call<BannerListEntity> call = RetrofitUtil.initRequestURL().getCmsList(entity);

        call.enqueue(new Callback<BannerListEntity>() {
            @Override
            public void onResponse(Call<BannerListEntity> call, Response<BannerListEntity> response) {
                BannerListEntity entity = response.body();
                view.initBannerData(entity);
            }

            @Override
            public void onFailure(Call<BannerListEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getPlatformData() {
        // Same endpoint with code "PlatformExp", page 1, page size 3; the reply goes to
        // initPlatform.
        BannerListEntity entity = new BannerListEntity("PlatformExp", "1", "3");

        Call<BannerListEntity> call = RetrofitUtil.initRequestURL().getCmsList(entity);

        call.enqueue(new Callback<BannerListEntity>() {
            @Override
            public void onResponse(Call<BannerListEntity> call, Response<BannerListEntity> response) {
                BannerListEntity entity = response.body();
                view.initPlatform(entity);
            }

            @Override
            public void onFailure(Call<BannerListEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getSparkData() {
        // Code "SparkR", page 1, page size 4; the reply goes to initSparkData.
        BannerListEntity entity = new BannerListEntity("SparkR", "1", "4");

        Call<BannerListEntity> call = RetrofitUtil.initRequestURL().getCmsList(entity);

        call.enqueue(new Callback<BannerListEntity>() {
            @Override
            public void onResponse(Call<BannerListEntity> call, Response<BannerListEntity> response) {
                BannerListEntity entity = response.body();
                view.initSparkData(entity);
            }

            @Override
            public void onFailure(Call<BannerListEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getPlatNewsData() {
        // Code "PlatNews", page 1, page size 3; the reply goes to initPlatNews.
        BannerListEntity entity = new BannerListEntity("PlatNews", "1", "3");

        Call<BannerListEntity> call = RetrofitUtil.initRequestURL().getCmsList(entity);

        call.enqueue(new Callback<BannerListEntity>() {
            @Override
            public void onResponse(Call<BannerListEntity> call, Response<BannerListEntity> response) {
                BannerListEntity entity = response.body();
                view.initPlatNews(entity);
            }

            @Override
            public void onFailure(Call<BannerListEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getCompanyBanner() {
        // Code "RufuShopsLB", page 1, page size 3; the reply goes to initCompanyBanner.
        BannerListEntity entity = new BannerListEntity("RufuShopsLB", "1", "3");

        Call<BannerListEntity> call = RetrofitUtil.initRequestURL().getCmsList(entity);

        call.enqueue(new Callback<BannerListEntity>() {
            @Override
            public void onResponse(Call<BannerListEntity> call, Response<BannerListEntity> response) {
                BannerListEntity entity = response.body();
                view.initCompanyBanner(entity);
            }

            @Override
            public void onFailure(Call<BannerListEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getEnterprise() {
        // Code "RufuShops", page 1, page size 4; the reply goes to initEnterpriseData.
        BannerListEntity entity = new BannerListEntity("RufuShops", "1", "4");

        Call<BannerListEntity> call = RetrofitUtil.initRequestURL().getCmsList(entity);

        call.enqueue(new Callback<BannerListEntity>() {
            @Override
            public void onResponse(Call<BannerListEntity> call, Response<BannerListEntity> response) {
                BannerListEntity entity = response.body();
                view.initEnterpriseData(entity);
            }

            @Override
            public void onFailure(Call<BannerListEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getBusinessData() {
        // Paging values come from the view at call time, so loading more pages means advancing the
        // page index in the view and calling this again; a null return here would throw before any
        // request.
        CommonalityEntity value = view.setParameter();

        // Only pageIndex and pageSize are copied into the merchant request, and any other fields
        // on the view's entity are ignored.
        MerchantListEntity entity = new MerchantListEntity(value.getPageIndex(), value.getPageSize());

        Call<MerchantListEntity> call = RetrofitUtil.initRequestURL().getMchList(entity);

        call.enqueue(new Callback<MerchantListEntity>() {
            @Override
            public void onResponse(Call<MerchantListEntity> call, Response<MerchantListEntity> response) {
                MerchantListEntity entity = response.body();
                view.initBusinessData(entity);
            }

            @Override
            public void onFailure(Call<MerchantListEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    /**
     * Same endpoint and flow as in ClassifyTypePresenter, with the body going to
     * getMemberIdByErcode on this view.
     */
    @Override
    public void getMemberIdByErcode(HashMap<String, String> parameter) {
        Call<ErCodeEntity> call = RetrofitUtil.initRequestURL().getMemberIdByErcode(parameter);

        call.enqueue(new Callback<ErCodeEntity>() {
            @Override
            public void onResponse(Call<ErCodeEntity> call, Response<ErCodeEntity> response) {
                ErCodeEntity entity = response.body();
                view.getMemberIdByErcode(entity);
            }

            @Override
            public void onFailure(Call<ErCodeEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    /**
     * The caller's map is sent unchanged, and the parsed AlipayEntity, or null on a non-2xx
     * status, goes to the view's signReturn.
     */
    @Override
    public void signReturn(HashMap<String, String> parameter) {
        Call<AlipayEntity> call = RetrofitUtil.initRequestURL().signReturn(parameter);

        call.enqueue(new Callback<AlipayEntity>() {
            @Override
            public void onResponse(Call<AlipayEntity> call, Response<AlipayEntity> response) {
                AlipayEntity entity = response.body();
                view.signReturn(entity);
            }

            @Override
            public void onFailure(Call<AlipayEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }
}
