/*
 * Loads two CMS lists for a view through the same getCmsList request, one for a banner and one for
 * the main list, and hands each parsed body back to the view. The request parameters come from a
 * CommonalityEntity that the view returns from setParameter(). The banner uses that entity's
 * underscore-prefixed code and paging fields, and the list uses its plain ones. Both requests are
 * asynchronous, so their results may arrive in either order, and every failure goes to loadFailed.
 */
package com.spring.spark.presenter.home;

import com.spring.spark.contract.home.PlatformInforContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.utils.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description：平台资讯列表数据
 */
public class PlatformInforPresenter implements PlatformInforContract.Presenter {

    /**
     * The view that supplies request parameters and receives every result; it is assigned once, by
     * the constructor.
     */
    private PlatformInforContract.View view;

    public PlatformInforPresenter(PlatformInforContract.View view) {
        this.view = view;
        // Registers this presenter with the view, so the view may call getBannerData or
        // getListData as soon as construction returns.
        view.setPresenter(this);
    }

    @Override
    public void getBannerData() {
        // Parameters are read anew on each call, so any change the view makes between requests
        // takes effect on the next one.
        CommonalityEntity entity = view.setParameter();
        Call<BannerListEntity> call = RetrofitUtil.initRequestURL().getCmsList(new BannerListEntity(entity.get_code(),
                entity.get_pageIndex(), entity.get_pageSize()));
        call.enqueue(new Callback<BannerListEntity>() {
            @Override
            public void onResponse(Call<BannerListEntity> call, Response<BannerListEntity> response) {
                // onResponse also runs for HTTP error statuses; Retrofit then leaves body() null,
                // and that null reaches initBannerData unchanged.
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
        CommonalityEntity entity = view.setParameter();
        // Uses the plain getters, not the underscore-prefixed ones the banner uses, so the two
        // requests can ask for different codes and pages from one entity.
        Call<BannerListEntity> call = RetrofitUtil.initRequestURL().getCmsList(new BannerListEntity(entity.getCode(),
                entity.getPageIndex(), entity.getPageSize()));
        call.enqueue(new Callback<BannerListEntity>() {
            @Override
            public void onResponse(Call<BannerListEntity> call, Response<BannerListEntity> response) {
                BannerListEntity entity = response.body();
                view.initListData(entity);
            }

            @Override
            public void onFailure(Call<BannerListEntity> call, Throwable t) {
                // Throwable.getMessage() may be null, so loadFailed can receive null.
                view.loadFailed(t.getMessage());
            }
        });
    }
}
