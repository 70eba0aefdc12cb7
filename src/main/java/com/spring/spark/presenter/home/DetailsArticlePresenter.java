/*
 * Fetches one article's details. The article id comes from the view at call time, is wrapped in a
 * request entity, and is sent as one async Retrofit call. The body goes to initListData and
 * failures go to loadFailed.
 */
package com.spring.spark.presenter.home;

import com.spring.spark.contract.home.DetailsArticleContract;
import com.spring.spark.entity.DetailsArticleEntity;
import com.spring.spark.utils.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsArticlePresenter implements DetailsArticleContract.Presenter {

    public DetailsArticleContract.View view;

    public DetailsArticlePresenter(DetailsArticleContract.View view) {
        this.view = view;

        view.setPresenter(this);
    }

    @Override
    public void getListData() {
        // The id is read when the request is made, so calling again after the view changes its id
        // fetches a different article.
        String aid = view.setArticleId();

        // The request body is a DetailsArticleEntity built from the id alone, the same class the
        // reply is parsed into.
        Call<DetailsArticleEntity> call = RetrofitUtil.initRequestURL().getCmsDetail(new DetailsArticleEntity(aid));

        call.enqueue(new Callback<DetailsArticleEntity>() {
            @Override
            public void onResponse(Call<DetailsArticleEntity> call, Response<DetailsArticleEntity> response) {
                // Retrofit calls onResponse for HTTP error statuses too, and then the body is
                // null, so the view sees null.
                DetailsArticleEntity entity = response.body();
                view.initListData(entity);
            }

            @Override
            public void onFailure(Call<DetailsArticleEntity> call, Throwable t) {
                view.loadFailed(t.getMessage());
            }
        });
    }
}
