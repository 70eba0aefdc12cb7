/*
 * Loads a merchant product screen made of a banner, a category menu and a hot list. The banner and
 * hot list are fixed getCmsListNews queries that differ only in their code, each asking for page 1
 * with page size 3. Only the menu takes parameters from the caller. Results go to initBannerData,
 * initMenuData and initHostsData respectively, and any failure goes to loadFailed.
 */
package com.spring.spark.presenter.merchant;

import com.spring.spark.contract.merchant.MerchantProductContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.MerchantMenuEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantProductPresenter implements MerchantProductContract.Presenter {
    /**
     * Target of every callback, set in the constructor.
     */
    public MerchantProductContract.View view;

    public MerchantProductPresenter(MerchantProductContract.View view) {
        this.view = view;
        // Registers this presenter so the view can start the three loads.
        view.setPresenter(this);
    }

    @Override
    public void getBannerData() {
        HashMap<String,String> map = new HashMap<>();
        // The banner query uses code "lmsjlbt"; a new map is built for each call, so no state is
        // shared between requests.
        map.put("code","lmsjlbt");
        map.put("pageIndex","1");
        map.put("pageSize","3");
        Call<BannerListEntity> call = RetrofitUtil.initRequestURL().getCmsListNews(map);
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
    public void getMenuData(HashMap<String,String> map) {
        // Unlike the fixed menu query of the merchant home screen, this menu request lets the
        // caller choose the category and paging.
        Call<MerchantMenuEntity> call = RetrofitUtil.initRequestURL().getMchCategoryList(map);
        call.enqueue(new Callback<MerchantMenuEntity>() {
            @Override
            public void onResponse(Call<MerchantMenuEntity> call, Response<MerchantMenuEntity> response) {
                MerchantMenuEntity entity = response.body();
                view.initMenuData(entity);
            }

            @Override
            public void onFailure(Call<MerchantMenuEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getHotsData() {
        HashMap<String,String> map = new HashMap<>();
        // Same shape as the banner query but with code "lmsjtj"; its result goes to initHostsData
        // instead of initBannerData.
        map.put("code","lmsjtj");
        map.put("pageIndex","1");
        map.put("pageSize","3");
        Call<BannerListEntity> call = RetrofitUtil.initRequestURL().getCmsListNews(map);
        call.enqueue(new Callback<BannerListEntity>() {
            @Override
            public void onResponse(Call<BannerListEntity> call, Response<BannerListEntity> response) {
                BannerListEntity entity = response.body();
                view.initHostsData(entity);
            }

            @Override
            public void onFailure(Call<BannerListEntity> call, Throwable t) {
                // getMessage() may be null, so loadFailed can receive null.
                view.loadFailed(t.getMessage());
            }
        });
    }
}
