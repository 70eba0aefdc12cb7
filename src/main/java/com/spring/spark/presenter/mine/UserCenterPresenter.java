/*
 * Backs the user-center screen with three independent asynchronous requests: profile, banner list
 * and the user's code image data. getPersonData and getBannerData each read the view's parameter
 * object and build their own request entity from it. getUserErCode forwards a caller-supplied map
 * instead. Each reply goes to a separate view callback, and every failure goes to the shared
 * loadFailed, so replies can arrive in any order.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.UserCenterContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ErCodeEntity;
import com.spring.spark.entity.UserCenterEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserCenterPresenter implements UserCenterContract.Presenter {


    private UserCenterContract.View view;

    public UserCenterPresenter(UserCenterContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getPersonData() {
        // The view's parameter object must hold a member id for this request, and the same object
        // is read again for the banner request.
        CommonalityEntity entity = view.setParameters();
        RetrofitUtil.initRequestURL()
                .getUserInfo(new UserCenterEntity(entity.getMemberId()))
                .enqueue(new Callback<UserCenterEntity>() {
                    @Override
                    public void onResponse(Call<UserCenterEntity> call, Response<UserCenterEntity> response) {
                        UserCenterEntity userCenterEntity = response.body();
                        // Null when the HTTP status is not 2xx.
                        view.initPersonInfo(userCenterEntity);
                    }

                    @Override
                    public void onFailure(Call<UserCenterEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });

    }

    @Override
    public void getBannerData() {
        // Read again here rather than shared with getPersonData, so the code and paging values are
        // whatever the view holds when this method runs.
        CommonalityEntity entity = view.setParameters();
        RetrofitUtil.initRequestURL()
                .getCmsList(new BannerListEntity(
                        entity.getCode(),
                        entity.getPageIndex(),
                        entity.getPageSize()))
                .enqueue(new Callback<BannerListEntity>() {
                    @Override
                    public void onResponse(Call<BannerListEntity> call, Response<BannerListEntity> response) {
                        BannerListEntity bannerListEntity = response.body();
                        // Null on a non-2xx reply, passed on as is.
                        view.initBannerInfo(bannerListEntity);
                    }

                    @Override
                    public void onFailure(Call<BannerListEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }

    @Override
    public void getUserErCode(HashMap<String, String> jsonString) {
        // Unlike the other two requests, this one takes its parameters from the caller's map
        // instead of from the view.
        RetrofitUtil.initRequestURL()
                .getUserErCode(jsonString)
                .enqueue(new Callback<ErCodeEntity>() {
                    @Override
                    public void onResponse(Call<ErCodeEntity> call, Response<ErCodeEntity> response) {
                        ErCodeEntity erCodeEntity = response.body();
                        view.getUserErCode(erCodeEntity);
                    }

                    @Override
                    public void onFailure(Call<ErCodeEntity> call, Throwable t) {
                        // A failure from any of the three requests lands here, so the view cannot
                        // tell from this callback which request failed.
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
