/*
 * Manages the user's address list with three asynchronous operations on the shared Retrofit
 * service. getDataList reads the member id and paging values from the view and loads one page of
 * addresses. getDelete and getDefault both post the caller's map to the same getManageAddr
 * endpoint and differ only in which view callback receives the ServiceMessageEntity reply.
 * Failures from all three go to loadFailed. Neither delete nor default calls getDataList
 * afterwards, so the shown list stays as it was unless the view reloads it.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.ManageAddressContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ManagerAddressEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageAddressPresenter implements ManageAddressContract.Presenter {
    private ManageAddressContract.View view;

    public ManageAddressPresenter(ManageAddressContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getDataList() {
        // Takes getMemberId from the view's entity, while the distribution presenter takes getId
        // from the same type; page index and size are read at call time.
        CommonalityEntity mCommonalityEntity = view.setParameters();
        RetrofitUtil.initRequestURL()
                .getShAddrList(new ManagerAddressEntity(mCommonalityEntity.getMemberId(),
                                            mCommonalityEntity.getPageIndex(),
                                            mCommonalityEntity.getPageSize()))
                .enqueue(new Callback<ManagerAddressEntity>() {
                    @Override
                    public void onResponse(Call<ManagerAddressEntity> call, Response<ManagerAddressEntity> response) {
                        ManagerAddressEntity bean = response.body();
                        view.initListData(bean);
                    }

                    @Override
                    public void onFailure(Call<ManagerAddressEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }

    @Override
    public void getDelete(HashMap<String,String> map) {
        // The server action is decided only by the map contents, since getDefault calls this same
        // endpoint; the caller must put the matching fields in the map.
        RetrofitUtil.initRequestURL()
                .getManageAddr(map)
                .enqueue(new Callback<ServiceMessageEntity>() {
                    @Override
                    public void onResponse(Call<ServiceMessageEntity> call, Response<ServiceMessageEntity> response) {
                        ServiceMessageEntity bean = response.body();
                        // The reply goes to initDelete, which is how the view tells this result
                        // apart from a default change on the same endpoint.
                        view.initDelete(bean);
                    }

                    @Override
                    public void onFailure(Call<ServiceMessageEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }

    @Override
    public void getDefault(HashMap<String, String> map) {
        // Same request path as getDelete; only the callback, initDefault, differs.
        RetrofitUtil.initRequestURL()
                .getManageAddr(map)
                .enqueue(new Callback<ServiceMessageEntity>() {
                    @Override
                    public void onResponse(Call<ServiceMessageEntity> call, Response<ServiceMessageEntity> response) {
                        ServiceMessageEntity bean = response.body();
                        view.initDefault(bean);
                    }

                    @Override
                    public void onFailure(Call<ServiceMessageEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
