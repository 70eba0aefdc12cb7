/*
 * Loads the user's refund records by passing the caller's map to getOrderReturnList. The
 * RefundRecordEntity result or the failure message is sent to the single view set in the
 * constructor, which also registers the presenter with that view.
 */
package com.spring.spark.presenter.mine;

import com.spring.spark.contract.mine.RefundRecordContract;
import com.spring.spark.entity.RefundRecordEntity;
import com.spring.spark.utils.RetrofitUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundRecordPresenter implements RefundRecordContract.Presenter {

    private RefundRecordContract.View view;

    public RefundRecordPresenter(RefundRecordContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getDataList(HashMap<String, String> jsonString) {
        RetrofitUtil.initRequestURL()
                .getOrderReturnList(jsonString)
                .enqueue(new Callback<RefundRecordEntity>() {
                    @Override
                    public void onResponse(Call<RefundRecordEntity> call, Response<RefundRecordEntity> response) {
                       // A non-2xx status reaches this method too, with a null body, which the
                       // view receives unchanged.
                       RefundRecordEntity entity = response.body();
                        view.initListData(entity);
                    }

                    @Override
                    public void onFailure(Call<RefundRecordEntity> call, Throwable t) {
                        // The message may be null for some exceptions.
                        view.loadFailed(t.getMessage());
                    }
                });
    }
}
