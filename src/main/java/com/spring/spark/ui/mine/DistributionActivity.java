/*
 * Lists the people that DistributionPresenter returns for the current user in a pull-to-refresh
 * XListView, ten per page. pageNumber selects the page: onCreate fetches page 1 behind a progress
 * dialog, a pull-down resets it to 1, a pull-up advances it, and setParameters passes the current
 * value into each request. initListData either replaces or extends dataList, which the adapter
 * shares, and any page with fewer than ten rows turns load-more off. On failure pageNumber steps
 * back, so the next pull-up asks for the same page again.
 */
package com.spring.spark.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.DistributionContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.DistributionEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.presenter.mine.DistributionPresenter;
import com.spring.spark.utils.DateUtil;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 朋友点金
 */

public class DistributionActivity extends BaseActivity implements DistributionContract.View{
    private MTextView mTxtTitle;
    private ImageButton mImgbtnBack;
    private XListView listView;
    private List<DistributionEntity.DataBean> dataList;
    private DistributionAdapter adapter;
    private DistributionContract.Presenter presenter;
    /**
     * This is a 1-based page index. It must match the page whose response is awaited, because
     * initListData tells a refresh from a load-more by comparing it with 1.
     */
    private int pageNumber=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_distribution);
        presenter=new DistributionPresenter(this);
        // initView must run before the first fetch, because responses write into listView and
        // dataList, which initView creates.
        initView();
        showProgressDialog(null);
        presenter.getDataList();
    }

    @Override
    public void initView() {
        mImgbtnBack= (ImageButton) findViewById(R.id.imgbtn_back);
        mTxtTitle= (MTextView) findViewById(R.id.txtTitle);
        listView=(XListView)findViewById(R.id.distr_listview);

        mTxtTitle.setText("朋友点金");

        mImgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    finish();
            }
        });

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));
                // A refresh refetches from the first page. The old rows are cleared only once that
                // page arrives.
                pageNumber=1;
                presenter.getDataList();
            }

            @Override
            public void onLoadMore() {
                pageNumber+=1;
                presenter.getDataList();
            }
        });
        dataList=new ArrayList<>();
        // The adapter holds this same list instance, so clearing or appending to dataList and then
        // calling notifyDataSetChanged updates the rows.
        adapter=new DistributionAdapter(this,dataList);
        listView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(DistributionContract.Presenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void loadFailed(String failed) {
        displayToast(failed, Constant.FAIL_CODE);
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Undoes the increment made by onLoadMore. If page 3 fails, pageNumber returns to 2 and
        // the next pull-up requests page 3 again. It never goes below 1.
        if(pageNumber>1){
            pageNumber--;
        }
    }

    @Override
    public void initListData(DistributionEntity entity) {
        // Any other state dismisses the progress dialog and stops the refresh or load-more indicator.
        if(entity.getState()== Constant.VICTORY){
            dismisProgressDialog();
            List<DistributionEntity.DataBean> listInfo=entity.getData();
            if(!Utils.isStringEmpty(listInfo)){
                // The count from getThData is added to the title, but only when the page has rows.
                mTxtTitle.setText("朋友点金"+"("+entity.getThData()+")");
                if(pageNumber==1){
                    dataList.clear();
                    listView.stopRefresh();
                }else {
                    // The last row already shown is selected before the new rows are appended, so
                    // the list stays where the user pulled up.
                    listView.setSelection(dataList.size()-1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // Ten matches the page size sent by setParameters. With 25 rows in total, the
                // pages return 10, 10 and 5, and the short third page turns load-more off.
                if(listInfo.size()<10){
                    listView.setPullLoadEnable(false);
                }else {
                    listView.setPullLoadEnable(true);
                }
            }else{
                // an empty later page keeps the rows already loaded
                if(pageNumber==1){
                    dataList.clear();
                }else{
                    // The empty page does not count, so the index returns to the last page that
                    // had rows and no further pull-up is offered.
                    pageNumber--;
                    listView.setPullLoadEnable(false);
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        }else{
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
            if(pageNumber>1){
                pageNumber--;
            }
        }
    }

    @Override
    public CommonalityEntity setParameters() {
        CommonalityEntity entity=new CommonalityEntity();
        entity.setId(BaseApplication.getUserInfoEntity().getId());
        entity.setPageIndex(String.valueOf(pageNumber));
        entity.setPageSize("10");
        return entity;
    }
}
