/*
 * Backs an address editing screen with two asynchronous calls through the shared Retrofit service.
 * getManageLoad fetches one address using the caller's map, and getManageEdit submits edited
 * address data. Each reply body goes to its own view callback, initLoadData or initEditData, and
 * any transport failure goes to loadFailed. The two calls are independent, and nothing here
 * enforces an order between them.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.EditorAddressContract;
import com.spring.spark.entity.EditorAddressEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditorAddressPresenter implements EditorAddressContract.Presenter {
    /**
     * Public, so code outside this class can read or replace the view that receives the callbacks.
     */
    public EditorAddressContract.View view;

    public EditorAddressPresenter(EditorAddressContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }


    @Override
    public void getManageLoad(HashMap<String, String> map) {
        // The map is sent unchanged to getAddrById; nothing is added here, so every request field
        // comes from the caller.
        RetrofitUtil.initRequestURL()
                .getAddrById(map)
                .enqueue(new Callback<EditorAddressEntity>() {
                    @Override
                    public void onResponse(Call<EditorAddressEntity> call, Response<EditorAddressEntity> response) {
                        EditorAddressEntity bean = response.body();
                        view.initLoadData(bean);
                    }

                    @Override
                    public void onFailure(Call<EditorAddressEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });
    }

    @Override
    public void getManageEdit(HashMap<String, String> map) {
        // The reply is read as a ServiceMessageEntity, not as an EditorAddressEntity, so the view
        // does not get the saved address back.
        RetrofitUtil.initRequestURL()
                .getShAddrInfo(map)
                .enqueue(new Callback<ServiceMessageEntity>() {
                    @Override
                    public void onResponse(Call<ServiceMessageEntity> call, Response<ServiceMessageEntity> response) {
                        ServiceMessageEntity bean =  response.body();
                        view.initEditData(bean);
                    }

                    @Override
                    public void onFailure(Call<ServiceMessageEntity> call, Throwable t) {
                        view.loadFailed(t.getMessage());
                    }
                });

    }
}
