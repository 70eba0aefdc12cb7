/*
 * Loads one page of personal data for the view. The presenter reads its request parameters from
 * the view, sends them through the shared Retrofit service, and returns the parsed
 * DistributionEntity to the view. The call runs asynchronously, so the view receives either the
 * result through initListData or an error text through loadFailed.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.DistributionContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.DistributionEntity;
import com.spring.spark.utils.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistributionPresenter implements DistributionContract.Presenter {
    private DistributionContract.View view;

    /**
     * Registers itself with the view so the view can call getDataList; the view must be able to
     * accept the presenter before this returns.
     */
    public DistributionPresenter(DistributionContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getDataList() {
        // Parameters are read from the view at call time, so raising the view's page index before
        // calling fetches the next page. The id, page index and page size go into the request
        // entity.
        CommonalityEntity mCommonalityEntity = view.setParameters();
        RetrofitUtil.initRequestURL()
                .getPersonalData(new DistributionEntity(mCommonalityEntity.getId(),
                                            mCommonalityEntity.getPageIndex(),
                                            mCommonalityEntity.getPageSize()))
                .enqueue(new Callback<DistributionEntity>() {
                    @Override
                    public void onResponse(Call<DistributionEntity> call, Response<DistributionEntity> response) {
                        // body() is null on a non-success HTTP status, so initListData must accept
                        // null.
                        DistributionEntity bean = response.body();
                        view.initListData(bean);
                    }

                    @Override
                    public void onFailure(Call<DistributionEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
