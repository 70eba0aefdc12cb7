/*
 * Drives a self-operated goods screen with four independent asynchronous requests: a fixed
 * carousel banner, a category menu, a goods list and a recommended category list. Apart from the
 * banner, each request takes a parameter map built by the caller and forwards it unchanged. Every
 * success goes to its own view callback with the parsed body, and all failures share loadFailed
 * with the throwable's message. Nothing is stored between calls, so the methods may be called in
 * any order or repeatedly, and overlapping calls each deliver their own result.
 */
package com.spring.spark.presenter.home;

import com.spring.spark.contract.home.SelfBusinSuperContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CategoryTypeListEntity;
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.entity.SelfBusinSuperEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description：自营优选
 */
public class SelfBusinSuperPresenter implements SelfBusinSuperContract.Presenter {

    /**
     * Target of every callback, set in the constructor.
     */
    public SelfBusinSuperContract.View view;

    public SelfBusinSuperPresenter(SelfBusinSuperContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getBannerList() {
        // Uses the same carousel code and paging as the recommendation screen, but wraps them in a
        // BannerListEntity for getCmsList instead of passing a map to getCmsListNews.
        Call<BannerListEntity> call = RetrofitUtil.initRequestURL().getCmsList(
                new BannerListEntity("zyCarousel",
                "1","3"));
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
    public void getMenuList(HashMap<String, String> map) {
        // Menu categories come from getSelfMchCategoryList and reach the view through
        // initMenuData.
        Call<SelfBusinSuperEntity> call = RetrofitUtil.initRequestURL().getSelfMchCategoryList(map);
        call.enqueue(new Callback<SelfBusinSuperEntity>() {
            @Override
            public void onResponse(Call<SelfBusinSuperEntity> call, Response<SelfBusinSuperEntity> response) {
                SelfBusinSuperEntity entity = response.body();
                view.initMenuData(entity);
            }

            @Override
            public void onFailure(Call<SelfBusinSuperEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getGoodList(HashMap<String, String> map) {
        // Uses the same getGoodsList request as the recommended-goods grid, filtered by the
        // caller's map.
        Call<ClassifyGoodsListEntity> call = RetrofitUtil.initRequestURL().getGoodsList(map);
        call.enqueue(new Callback<ClassifyGoodsListEntity>() {
            @Override
            public void onResponse(Call<ClassifyGoodsListEntity> call, Response<ClassifyGoodsListEntity> response) {
                ClassifyGoodsListEntity entity = response.body();
                view.initGoodsData(entity);
            }

            @Override
            public void onFailure(Call<ClassifyGoodsListEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getTypeList(HashMap<String, String> map) {
        // The recommended categories use their own request, getSelfMchTJCategoryList, and their
        // own result type, separate from the menu.
        Call<CategoryTypeListEntity> call = RetrofitUtil.initRequestURL().getSelfMchTJCategoryList(map);
        call.enqueue(new Callback<CategoryTypeListEntity>() {
            @Override
            public void onResponse(Call<CategoryTypeListEntity> call, Response<CategoryTypeListEntity> response) {
                CategoryTypeListEntity entity = response.body();
                // A non-2xx reply reaches here with a null body, and initTypeData receives that
                // null.
                view.initTypeData(entity);
            }

            @Override
            public void onFailure(Call<CategoryTypeListEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }
}
