/*
 * Requests a CMS list using the code and paging values the view supplies, and passes either the
 * reply or the failure message back to the view.
 */
package com.spring.spark.presenter.home;

import com.spring.spark.contract.home.BannerListContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.utils.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * CMS 列表（广告页、孵化列表、入孵企业、平台快讯）：栏目 code 和分页参数由 view 提供。
 */
public class BannerListPresenter implements BannerListContract.Presenter {

    private BannerListContract.View view;

    public BannerListPresenter(BannerListContract.View view) {
        this.view = view;
        // The presenter registers itself with the view when constructed, so the view can call
        // getListData afterwards.
        view.setPresenter(this);
    }

    @Override
    public void getListData() {
        CommonalityEntity entity = view.setParameter();
        RetrofitUtil.initRequestURL()
                .getCmsList(new BannerListEntity(entity.getCode(), entity.getPageIndex(), entity.getPageSize()))
                .enqueue(new Callback<BannerListEntity>() {
                    @Override
                    public void onResponse(Call<BannerListEntity> call, Response<BannerListEntity> response) {
                        // Retrofit gives a null body for a non-2xx response, so the view can
                        // receive null here.
                        view.initListData(response.body());
                    }

                    @Override
                    public void onFailure(Call<BannerListEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
