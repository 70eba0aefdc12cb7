/*
 * Loads the four parts of a merchant home screen: a top banner, a category menu, an advert list
 * and a merchant list. The banner and the advert both call getCmsList, using different fields of
 * the CommonalityEntity that the view returns from setParameter(). The banner takes its
 * home_banner_code with the underscore-prefixed paging fields. The advert takes the plain code and
 * page index but the underscore page size. The menu query is fixed, the merchant list takes the
 * caller's map, and the four requests finish in any order.
 */
package com.spring.spark.presenter.merchant;

import com.spring.spark.contract.merchant.MerchantListContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.MerchantListEntity;
import com.spring.spark.entity.MerchantMenuEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description：商圈首页数据
 */
public class MerchantListPresenter implements MerchantListContract.Presenter {
    /**
     * Target of every callback; public, and set in the constructor.
     */
    public MerchantListContract.View view;

    public MerchantListPresenter(MerchantListContract.View view) {
        this.view = view;
        // Registration lets the view start each of the four loads.
        view.setPresenter(this);
    }

    @Override
    public void getBannerData() {
        // Parameters are read afresh for each request, so later changes in the view take effect.
        CommonalityEntity entity = view.setParameter();
        Call<BannerListEntity> call = RetrofitUtil.initRequestURL().getCmsList(new BannerListEntity(entity.getHome_banner_code(),
                entity.get_pageIndex(),entity.get_pageSize()));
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
    public void getMenuData() {
        // The menu query is fixed at category id "0", page 1 and page size 50. Only that one page
        // is requested, and nothing here pages further.
        HashMap<String,String> map = new HashMap<>();
        map.put("categoryId","0");
        map.put("pageIndex","1");
        map.put("pageSize","50");
        Call<MerchantMenuEntity> call = RetrofitUtil.initRequestURL().getMchCategoryList(map);
        call.enqueue(new Callback<MerchantMenuEntity>() {
            @Override
            public void onResponse(Call<MerchantMenuEntity> call, Response<MerchantMenuEntity> response) {
                MerchantMenuEntity entity = response.body();
                // A non-2xx reply reaches here with a null body, which initMenuData receives.
                view.initMenuData(entity);
            }

            @Override
            public void onFailure(Call<MerchantMenuEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }
    @Override
    public void getAdvertData() {
        CommonalityEntity entity = view.setParameter();
        // The page size comes from get_pageSize() while the code and page index use the plain
        // getters, so changing only getPageSize() on the entity has no effect on this request.
        Call<BannerListEntity> call = RetrofitUtil.initRequestURL().getCmsList(new BannerListEntity(entity.getCode(),
                entity.getPageIndex(),entity.get_pageSize()));
        call.enqueue(new Callback<BannerListEntity>() {
            @Override
            public void onResponse(Call<BannerListEntity> call, Response<BannerListEntity> response) {
                BannerListEntity entity = response.body();
                // The advert shares the banner's response type but reports to its own callback,
                // initAdvertData.
                view.initAdvertData(entity);
            }

            @Override
            public void onFailure(Call<BannerListEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }
    @Override
    public void getMerchant(HashMap<String, String> map) {
        // Uses the same getMchNewList request as the merchant type list screen, with the caller's
        // map unchanged.
        Call<MerchantListEntity> call = RetrofitUtil.initRequestURL().getMchNewList(map);
        call.enqueue(new Callback<MerchantListEntity>() {
            @Override
            public void onResponse(Call<MerchantListEntity> call, Response<MerchantListEntity> response) {
                MerchantListEntity entity = response.body();
                view.initMerchant(entity);
            }

            @Override
            public void onFailure(Call<MerchantListEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }
}
