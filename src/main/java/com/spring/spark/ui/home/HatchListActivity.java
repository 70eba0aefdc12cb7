/*
 * Shows a paged, pull-to-refresh list of incubation-section items and opens a web page for the
 * tapped item. onCreate builds the views first and then creates the presenter and asks it for
 * data. setParameter builds the request from pageNumber. Results come back through initListData
 * and errors through loadFailed. pageNumber is the state that all these paths share: refresh
 * resets it to 1, load-more raises it, and failures step it back. dataList is the same list
 * instance the adapter reads, so it shows changes after notifyDataSetChanged.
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

public class HatchListActivity extends BaseActivity implements View.OnClickListener,
        BannerListContract.View {

    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private XListView listView;
    /**
     * 1-based page index sent as the page index in setParameter; onLoadMore raises it before the
     * request, and a failure lowers it again so the next load-more asks for the same page.
     */
    private int pageNumber = 1;

    private BannerListContract.Presenter presenter;
    private HatchListAdapter adapter;
    private List<BannerListEntity.DataBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hatchlist);
        initView();
        // Must follow initView: listView, dataList and adapter have to exist before any result
        // reaches initListData.
        getData();
    }

    @Override
    public void initView() {
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        listView = (XListView) findViewById(R.id.hatch_listview);

        txtTitle.setText("入孵板块");

        imgbtnBack.setOnClickListener(this);

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));
                // Reset before the request so setParameter sends page 1 and initListData treats
                // the reply as a first page, replacing the rows.
                pageNumber = 1;
                presenter.getListData();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request, for example from 1 to 2, so setParameter sends "2"
                // and initListData appends the reply.
                pageNumber++;
                presenter.getListData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of adapter indexes, so tapping position 1 reads
                // adapter item 0.
                BannerListEntity.DataBean info = (BannerListEntity.DataBean) adapter.getItem(position - 1);
                Intent love = new Intent(HatchListActivity.this, WebViewActivity.class);
                love.putExtra("id", info.getId());
                startActivity(love);
            }
        });

        dataList = new ArrayList<>();
        adapter = new HatchListAdapter(this, dataList);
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
        displayToast(failed, Constant.FAIL_CODE);
        listView.stopRefresh();
        listView.stopLoadMore();
        // Undoes the onLoadMore increment, for example from 3 back to 2, so a retry asks for the
        // same page; page 1 is never lowered.
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    @Override
    public void initListData(BannerListEntity list) {
        // Every branch below dismisses this dialog again before returning.
        showProgressDialog(null);

        if (list.getState() == Constant.VICTORY) {
            dismisProgressDialog();
            List<BannerListEntity.DataBean> listInfo = list.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                // A first page replaces the rows; a later page is appended after the selection
                // moves to the last existing row, for example index 9 when 10 rows are shown.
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
            } else {
                // An empty first page clears the list, an empty later page ends load-more, and
                // both stop the refresh and load-more indicators.
                if (pageNumber == 1) {
                    dataList.clear();
                } else {
                    listView.setPullLoadEnable(false);
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        } else {
            // A reply whose state is not VICTORY gets the same rollback as loadFailed, without a
            // toast.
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
        CommonalityEntity info = new CommonalityEntity();
        // The page size here must match the threshold of 10 in initListData that decides whether
        // load-more stays on.
        info.setCode("RufuCite");
        info.setPageSize("10");
        info.setPageIndex(String.valueOf(pageNumber));

        return info;
    }
}
