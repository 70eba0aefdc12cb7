/*
 * Shows a paged, pull-to-refresh list of incubated enterprises; tapping one opens
 * HatchDetailActivity with its id. onCreate builds the views first and then creates the presenter
 * and asks it for data. setParameter builds each request from pageNumber, and replies arrive in
 * initListData or loadFailed. pageNumber is shared state: refresh sets it to 1, load-more raises
 * it, and failures or an empty later page lower it. Every reply to initListData stops both list
 * indicators at the end, whichever branch it took.
 */
package com.spring.spark.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.home.BannerListContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.presenter.home.BannerListPresenter;
import com.spring.spark.utils.DateUtil;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IncubatingEnterpriseActivity extends BaseActivity implements View.OnClickListener,
        BannerListContract.View {

    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    private XListView listView;
    /**
     * 1-based page index used by setParameter; it is kept pointing at the last page that returned
     * data.
     */
    private int pageNumber = 1;

    private BannerListContract.Presenter presenter;
    private IncubatingEnterpriseAdapter adapter;
    private List<BannerListEntity.DataBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incubating_enterprise);
        initView();
        // initView must run first so the list, adapter and dataList exist before any reply
        // arrives.
        getData();
    }

    @Override
    public void initView() {
        mImgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView) findViewById(R.id.txtTitle);
        listView = (XListView) findViewById(R.id.enterprise_listview);

        mTxtTitle.setText("入孵企业");

        mImgbtnBack.setOnClickListener(this);

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));
                // Reset first so the request asks for page 1 and the reply replaces the rows.
                pageNumber = 1;
                presenter.getListData();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request, for example 1 to 2, so page "2" is requested and
                // appended.
                pageNumber++;
                presenter.getListData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of adapter indexes, so position 1 maps to item 0.
                BannerListEntity.DataBean info = (BannerListEntity.DataBean) adapter.getItem(position - 1);
                startActivity(new Intent(IncubatingEnterpriseActivity.this, HatchDetailActivity.class)
                        .putExtra("id", info.getId()));
            }
        });

        dataList = new ArrayList<>();
        adapter = new IncubatingEnterpriseAdapter(this, dataList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void getData() {
        presenter = new BannerListPresenter(this);
        presenter.getListData();
    }

    @Override
    public void setPresenter(BannerListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        // Steps back from a failed load-more, for example 3 to 2, so retrying asks for page 3
        // again.
        if (pageNumber > 1) {
            pageNumber--;
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initListData(BannerListEntity list) {
        // Dismissed again in both state branches below, so the dialog never stays open after this
        // call.
        showProgressDialog(null);

        if (list.getState() == Constant.VICTORY) {
            dismisProgressDialog();
            List<BannerListEntity.DataBean> listInfo = list.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                // A first page replaces the rows; a later page moves the selection to the last
                // existing row, for example index 19 with 20 rows, and appends.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }

                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                //没有更多信息了
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else if (pageNumber > 1) {
                pageNumber--;
                listView.setPullLoadEnable(false);
            }
        } else {
            dismisProgressDialog();
            // A reply whose state is not VICTORY rolls back a load-more, without a toast.
            if (pageNumber > 1) {
                pageNumber--;
            }
        }
        // Reached by every branch, so refresh and load-more indicators both stop whatever the
        // result.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public CommonalityEntity setParameter() {
        CommonalityEntity info = new CommonalityEntity();
        // Same page size as the threshold of 10 in initListData.
        info.setCode("RufuShops");
        info.setPageSize("10");
        info.setPageIndex(String.valueOf(pageNumber));

        return info;
    }
}
