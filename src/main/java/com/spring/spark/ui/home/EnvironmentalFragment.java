/*
 * Shows a merchant's environment photos in a vertical list. Each time the tab becomes visible, it
 * builds a presenter and requests the merchant detail for the id stored by newInstance. The
 * presenter answers through initMerchant or loadFailed. initMerchant splits the record's
 * comma-separated photo paths into one entry per image and installs a new adapter and layout
 * manager for them.
 */
package com.spring.spark.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.merchant.MerchantDetailContract;
import com.spring.spark.entity.EnvironmentEntity;
import com.spring.spark.entity.MerchantDetailEntity;
import com.spring.spark.presenter.merchant.MerchantDetailPresenter;
import com.spring.spark.ui.merchant.EnvironmentAdapter;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 商家环境
 */

public class EnvironmentalFragment extends Fragment implements MerchantDetailContract.View {
    private View view;
    private RecyclerView recyclerView;
    private MerchantDetailContract.Presenter presenter;
    private EnvironmentAdapter adapter;

    public static EnvironmentalFragment newInstance(String flag) {
        EnvironmentalFragment fragment = new EnvironmentalFragment();
        Bundle b = new Bundle();
        b.putString("mchId", flag);
        fragment.setArguments(b);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.item_recyclerview, container, false);
        initView(view);
        return view;
    }

    /**
     * No super call is made; every time the tab becomes visible a fresh request is sent, so
     * returning to the tab reloads the photos.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Bundle b = getArguments();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("mchId", b.getString("mchId"));
            presenter = new MerchantDetailPresenter(this);
            presenter.getMerchantList(map);
        }
    }
    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.public_recycler);
    }

    @Override
    public void setPresenter(MerchantDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void loadFailed(String failed) {
        // The response can arrive after the fragment is detached, when getActivity() is null and
        // the cast would fail.
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).displayToast(failed, Constant.FAIL_CODE);
    }
    @Override
    public void initMerchant(MerchantDetailEntity list) {
        if (getActivity() == null) {
            return;
        }
        // A null response only closes the progress dialog; a non-success state or an empty path
        // list leaves the list as it was.
        if (list != null) {
            if (list.getState() == Constant.VICTORY) {
                List<EnvironmentEntity> dataList = new ArrayList<>();
                if (!Utils.isStringEmpty(list.getData().getShopEnvPath())){
                    // For example, "a.jpg,b.jpg" gives two entries in that order, while
                    // "a.jpg,,b.jpg" also yields an entry with an empty URL between them.
                    String[] strArray = list.getData().getShopEnvPath().split(",");
                    for (int i=0;i<strArray.length;i++){
                        EnvironmentEntity entity = new EnvironmentEntity();
                        entity.setImageURL(strArray[i].toString());
                        dataList.add(entity);
                    }
                    adapter = new EnvironmentAdapter(getActivity(), dataList);
                    recyclerView.setAdapter(adapter);
                    // The third argument reverses the layout, so the first path is placed at the
                    // bottom of the list.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
                    layoutManager.setSmoothScrollbarEnabled(true);
                    layoutManager.setAutoMeasureEnabled(true);
                    recyclerView.setLayoutManager(layoutManager);
                    // A new adapter and layout manager replace the old ones on every successful
                    // load.
                    recyclerView.setHasFixedSize(true);
                }
            }
        } else {
            ((BaseActivity) getActivity()).dismisProgressDialog();
        }
    }
}
