/*
 * Feeds a recommendation screen with two independent requests: a fixed carousel query and a
 * child-category query whose parameters the caller supplies. Each call enqueues its own
 * asynchronous request and routes the parsed body to a dedicated view callback. Failures from both
 * requests share loadFailed, so that callback alone does not tell the view which request failed.
 */
package com.spring.spark.presenter.home;

import com.spring.spark.contract.home.RecommendListContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.RecommendTypeEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description：推荐类目
 */
public class RecommendListPresenter implements RecommendListContract.Presenter {
    public RecommendListContract.View view;

    public RecommendListPresenter(RecommendListContract.View view) {
        this.view = view;
        // Registration lets the view start getBannerList and getTypeList itself.
        view.setPresenter(this);
    }

    @Override
    public void getBannerList(){
        // The carousel query is fixed at code "zyCarousel", page 1 and page size 3. It is sent as
        // a map to getCmsListNews rather than wrapped in a BannerListEntity as getCmsList takes
        // it.
        HashMap<String,String> map = new HashMap<>();
        map.put("code","zyCarousel");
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
    public void getTypeList(HashMap<String,String> map) {
        // The caller's map is forwarded unchanged to getChildCategoryList.
        Call<RecommendTypeEntity> call = RetrofitUtil.initRequestURL().getChildCategoryList(map);
        call.enqueue(new Callback<RecommendTypeEntity>() {
            @Override
            public void onResponse(Call<RecommendTypeEntity> call, Response<RecommendTypeEntity> response) {
                // A non-2xx response still lands here with a null body, which initTypeData then
                // receives.
                RecommendTypeEntity entity = response.body();
                view.initTypeData(entity);
            }

            @Override
            public void onFailure(Call<RecommendTypeEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }
}
