/*
 * Loads two content lists for a screen through the same getCmsList endpoint. One CommonalityEntity
 * from the view holds two code and page-size pairs that share a page index. getBannerData uses the
 * underscore-prefixed pair and getListData uses the plain pair. Each call is one async Retrofit
 * request whose body goes to its own view callback, with failures sent to loadFailed.
 */
package com.spring.spark.presenter.home;

import com.spring.spark.contract.home.LoveWelfareContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.utils.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoveWelfarePresenter implements LoveWelfareContract.Presenter {

    public LoveWelfareContract.View view;

    public LoveWelfarePresenter(LoveWelfareContract.View view) {
        this.view = view;

        view.setPresenter(this);
    }

    @Override
    public void getBannerData() {
        // The view is asked for parameters on each call, so changes to its page index apply to the
        // next request.
        CommonalityEntity parameter = view.setParameter();

        // The underscore getters select the banner's code and size; for example, with _code "A",
        // pageIndex "2" and _pageSize "5", page 2 of "A" is asked for with 5 items.
        BannerListEntity entity = new BannerListEntity(parameter.get_code(), parameter.getPageIndex(), parameter.get_pageSize());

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
    public void getListData() {
        // The same view entity serves both methods, so moving its page index moves the banner and
        // the list together.
        CommonalityEntity parameter = view.setParameter();

        // Uses the plain code and pageSize, so the list can have a different content code and page
        // size from the banner while sharing the page index.
        BannerListEntity entity = new BannerListEntity(parameter.getCode(), parameter.getPageIndex(), parameter.getPageSize());

        Call<BannerListEntity> call = RetrofitUtil.initRequestURL().getCmsList(entity);

        call.enqueue(new Callback<BannerListEntity>() {
            @Override
            public void onResponse(Call<BannerListEntity> call, Response<BannerListEntity> response) {
                BannerListEntity entity = response.body();
                view.initListData(entity);
            }

            @Override
            public void onFailure(Call<BannerListEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }
}
