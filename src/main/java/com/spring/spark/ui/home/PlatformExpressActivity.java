/*
 * Shows a paged, pull-to-refresh list of banner entries requested with code PlatformExp in pages
 * of 10. onCreate builds the views and list adapter, then creates a BannerListPresenter and asks
 * it for data; the presenter reads the request through setParameter and answers through
 * initListData or loadFailed. pageNumber is the state these callbacks share: refresh resets it to
 * 1, load-more raises it before the request, and the result callbacks step it back when a later
 * page fails or comes back empty. Tapping a row opens WebViewActivity with that entry's id.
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
import com.spring.spark.ui.WebViewActivity;
import com.spring.spark.utils.DateUtil;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlatformExpressActivity extends BaseActivity implements View.OnClickListener, BannerListContract.View {

    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private XListView listView;

    /**
     * One-based page index sent in setParameter; only load-more raises it above 1, and every step
     * back is guarded so it stays at least 1.
     */
    private int pageNumber = 1;
    private PlatformExpressAdapter adapter;
    /**
     * The same list object the adapter reads, so changes here followed by notifyDataSetChanged
     * redraw the rows.
     */
    private List<BannerListEntity.DataBean> dataList;

    private BannerListContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platformexpress);

        initView();
        // Runs after initView because the result callbacks write into dataList and the adapter,
        // which initView creates.
        getData();
    }

    @Override
    public void initView() {
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        listView = (XListView) findViewById(R.id.platform_listview);

        imgbtnBack.setOnClickListener(this);

        txtTitle.setText("星火快报");
        // Both gestures start enabled; initListData turns load-more off once a page returns fewer
        // than 10 rows.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));
                pageNumber = 1;
                // Refresh reuses the same presenter call; setParameter then reports page 1.
                presenter.getListData();
            }

            @Override
            public void onLoadMore() {
                // Increments before the request; a failed or empty load steps it back, so the
                // next load asks for that page again.
                pageNumber++;
                presenter.getListData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // The click index runs one ahead of the adapter index, so the first entry arrives
                // as i = 1 and i - 1 picks adapter item 0.
                BannerListEntity.DataBean mBean = (BannerListEntity.DataBean) adapter.getItem(i - 1);
                Intent intent = new Intent(PlatformExpressActivity.this, WebViewActivity.class);
                intent.putExtra("id", mBean.getId());
                startActivity(intent);
            }
        });

        // The list and adapter are created here, before getData is called, so a result can never
        // arrive with dataList still null.
        dataList = new ArrayList<>();
        adapter = new PlatformExpressAdapter(this, dataList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
        }
    }

    private void getData(){
        presenter = new BannerListPresenter(this);
        presenter.getListData();
    }

    @Override
    public void setPresenter(BannerListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        // Both spinners are stopped because this callback does not say whether a refresh or a
        // load-more failed.
        displayToast(failed, Constant.FAIL_CODE);
        listView.stopRefresh();
        listView.stopLoadMore();
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    @Override
    public void initListData(BannerListEntity list) {
        // The progress dialog is shown and then dismissed within this same call on every branch.
        showProgressDialog(null);
        // A null result or a state other than VICTORY is handled like a failure, without a toast.
        if (list != null && list.getState() == Constant.VICTORY) {
            dismisProgressDialog();
            List<BannerListEntity.DataBean> listInfo = list.getData();
            // An empty page clears the list on refresh, steps the page back on load more, and
            // stops the refresh or load-more spinner.
            if (!Utils.isStringEmpty(listInfo)) {
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // Before appending, the selection moves to the last existing row, so with 10
                    // rows loaded the list sits on row 9 as the next page appears below it.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }

                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();

                // A short page means there is no more data: 7 rows turns load-more off, while
                // exactly 10 keeps it on; this relies on the page size of 10 sent in setParameter.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                if (pageNumber == 1) {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    listView.stopRefresh();
                } else {
                    pageNumber--;
                    listView.stopLoadMore();
                }
                // After an empty page nothing further can be loaded, so load-more stays off until
                // a later page has 10 rows again.
                listView.setPullLoadEnable(false);
            }
        } else {
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
            if (pageNumber > 1) {
                pageNumber--;
            }
        }
    }

    @Override
    public CommonalityEntity setParameter() {
        CommonalityEntity common = new CommonalityEntity();
        common.setCode("PlatformExp");
        common.setPageIndex(String.valueOf(pageNumber));
        // This page size must match the 10-row check in initListData that decides whether more
        // pages exist.
        common.setPageSize("10");
        return common;
    }
}
