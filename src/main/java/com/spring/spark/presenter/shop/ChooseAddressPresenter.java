/*
 * Loads one page of a member's shipping addresses and hands it to the bound view. The constructor
 * registers the presenter with the view. getDataList reads the member id, page index and page size
 * from view.setParameters() and wraps them in a ManagerAddressEntity for the request.
 */
package com.spring.spark.presenter.shop;

import com.spring.spark.contract.shop.ChooseAddressContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ManagerAddressEntity;
import com.spring.spark.utils.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseAddressPresenter implements ChooseAddressContract.Presenter {

    private ChooseAddressContract.View view;

    public ChooseAddressPresenter(ChooseAddressContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * 获取收货地址列表
     */
    @Override
    public void getDataList() {
        CommonalityEntity commonalityEntity = view.setParameters();
        // Paging is left to the view: each call fetches the page its parameters name, and the
        // reply goes to initListData as it is, not merged with earlier pages.
        RetrofitUtil.initRequestURL().getShAddrList(new ManagerAddressEntity(commonalityEntity.getMemberId(), commonalityEntity.getPageIndex(), commonalityEntity.getPageSize()))
                .enqueue(new Callback<ManagerAddressEntity>() {
                    @Override
                    public void onResponse(Call<ManagerAddressEntity> call, Response<ManagerAddressEntity> response) {

                        ManagerAddressEntity managerAddressEntity = response.body();
                        view.initListData(managerAddressEntity);

                    }

                    @Override
                    public void onFailure(Call<ManagerAddressEntity> call, Throwable throwable) {

                        view.loadFailed(throwable.getMessage());

                    }
                });
    }


}
