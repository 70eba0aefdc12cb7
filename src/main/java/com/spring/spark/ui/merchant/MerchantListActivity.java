/*
 * Shows a paged, pull-to-refresh list of merchants, filtered by the category ids and keyword from
 * the launching Intent and sorted by one of four radio buttons. Every load goes through loadData,
 * which sends the current pageNumber and searchType to a MerchantTypeListPresenter; the reply
 * comes back in initMerchant or loadFailed. Refresh and sort changes reset to page 1, and pull-up
 * raises the page by one. The callbacks step the page back when a later page fails or comes back
 * empty. initView must run before loadData, because it creates dataList and the adapter.
 */
package com.spring.spark.ui.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.merchant.MerchantTypeListContract;
import com.spring.spark.entity.MerchantListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.presenter.merchant.MerchantTypeListPresenter;
import com.spring.spark.utils.DateUtil;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * desc : 商户列表(二级分类，三级商户类型)
 */

public class MerchantListActivity extends BaseActivity implements MerchantTypeListContract.View, View.OnClickListener {

    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private XListView listView;
    private RadioGroup rgpBusinessSearch;
    private RadioButton rbtBusinessSort, rbtBusinessNew, rbtBusinessLeave, rbtBusinessGood;
    private LinearLayout layoutMerchantEmpty, layoutMerchantNull;
    private ImageView imgEmptyPicture;
    private MTextView tvEmptyContent;
    /**
     * Intent extras. sunId is sent as secondCategory and fatherId as categoryId, and any of them
     * is null when its extra is missing.
     */
    private String keyword, title, sunId, fatherId;
    private List<MerchantListEntity.DataBean> dataList;
    private MerchantTypeListAdapter adapter;
    /**
     * Next page to fetch, 1-based, with 10 items per page.
     */
    private int pageNumber = 1;
    /**
     * Sort type "1" to "4" from the radio buttons, in the order sort, newest, nearest,
     * best-selling.
     */
    private String searchType = "1";
    private MerchantTypeListContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchantlist);
        initView();
        loadData();
    }

    @Override
    public void initView() {
        keyword = getIntent().getStringExtra("keyword");//搜索
        title = getIntent().getStringExtra("title");
        sunId = getIntent().getStringExtra("sunId");
        fatherId = getIntent().getStringExtra("fatherId");

        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        listView = (XListView) findViewById(R.id.merchant_listview);
        rgpBusinessSearch = (RadioGroup) findViewById(R.id.rgp_business_search);

        rbtBusinessSort = (RadioButton) findViewById(R.id.rbt_business_sort);//智能排序
        rbtBusinessNew = (RadioButton) findViewById(R.id.rbt_business_new);//最新
        rbtBusinessLeave = (RadioButton) findViewById(R.id.rbt_business_leave);//离我最近
        rbtBusinessGood = (RadioButton) findViewById(R.id.rbt_business_good);//销量优先

        layoutMerchantEmpty = (LinearLayout) findViewById(R.id.layout_merchant_empty);
        layoutMerchantNull = (LinearLayout) findViewById(R.id.layout_merchant_null);
        imgEmptyPicture = (ImageView) findViewById(R.id.img_empty_picture);
        tvEmptyContent = (MTextView) findViewById(R.id.tv_empty_content);
        Glide.with(this).load(R.drawable.img_empty_data).into(imgEmptyPicture);

        txtTitle.setText(title);
        tvEmptyContent.setText("暂无数据~");

        imgbtnBack.setOnClickListener(this);

        // The default is checked before the listener is attached, so it triggers no extra load;
        // onCreate's loadData fetches the first page.
        rbtBusinessSort.setChecked(true);
        rgpBusinessSearch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each button sets its sort type and restarts at page 1. The old rows stay until
                // the reply replaces them.
                switch (checkedId) {
                    case R.id.rbt_business_sort:
                        searchType = "1";
                        pageNumber = 1;
                        loadData();
                        break;
                    case R.id.rbt_business_new:
                        searchType = "2";
                        pageNumber = 1;
                        loadData();
                        break;
                    case R.id.rbt_business_leave:
                        searchType = "3";
                        pageNumber = 1;
                        loadData();
                        break;
                    case R.id.rbt_business_good:
                        searchType = "4";
                        pageNumber = 1;
                        loadData();
                        break;
                    default:
                        break;
                }
            }
        });

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh stamps the current time and reloads page 1 under the current sort.
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request, and loadFailed steps it back if the
                // request fails.
                pageNumber++;
                loadData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is skipped and the other positions shift down by one, so list
                // position 1 opens adapter item 0.
                if (position > 0) {
                    MerchantListEntity.DataBean entity = (MerchantListEntity.DataBean) adapter.getItem(position - 1);
                    Intent intent = new Intent(MerchantListActivity.this, MerchantDetailActivity.class);
                    intent.putExtra("mchId", entity.getId());
                    startActivity(intent);
                }
            }
        });
        // This list object is later cleared and appended to by initMerchant, which then notifies
        // the adapter.
        dataList = new ArrayList<>();
        adapter = new MerchantTypeListAdapter(this, dataList);
        listView.setAdapter(adapter);
    }

    private void loadData() {
        // The dialog is dismissed from initMerchant, or from loadFailed when the request fails.
        showProgressDialog(null);
        // Missing extras go into the map as null values, and the coordinates are read from
        // BaseApplication as strings.
        HashMap<String, String> map = new HashMap<>();
        map.put("secondCategory", sunId);
        map.put("categoryId", fatherId);
        map.put("pageIndex", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(10));
        map.put("keyword", keyword);
        map.put("searchType", searchType);
        map.put("latitude", "" + BaseApplication.latitude);
        map.put("longitude", "" + BaseApplication.longitude);
        presenter = new MerchantTypeListPresenter(this);
        presenter.getMerchantList(map);
    }

    @Override
    public void setPresenter(MerchantTypeListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        // Both pull indicators are stopped, since the failed call may have been a refresh or a
        // load-more. The page step from onLoadMore is undone, and page 1 is never lowered.
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        if (pageNumber > 1) {
            pageNumber--;
        }
        displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initMerchant(MerchantListEntity list) {
        // A null reply and a non-success state end the same way as a failure, but without a toast.
        if (list != null) {
            if (list.getState() == Constant.VICTORY) {
                dismisProgressDialog();
                List<MerchantListEntity.DataBean> listInfo = list.getData();
                if (!Utils.isStringEmpty(listInfo)) {
                    layoutMerchantEmpty.setVisibility(View.GONE);
                    layoutMerchantNull.setVisibility(View.VISIBLE);
                    // On page 1 the old rows are cleared. On a later page the selection moves to
                    // the last row already shown before the new rows are added, so the reader
                    // keeps their place.
                    if (pageNumber == 1) {
                        dataList.clear();
                        listView.stopRefresh();
                    } else {
                        listView.setSelection(dataList.size() - 1);
                        listView.stopLoadMore();
                    }
                    dataList.addAll(listInfo);
                    adapter.notifyDataSetChanged();
                    // A short page marks the end, so fewer than 10 rows disables pull-up loading.
                    // Example: a page of 7 rows turns it off, while a full page of 10 keeps it on.
                    if (listInfo.size() < 10) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                } else {
                    // On an empty later page, the page step is undone, pull-up loading is turned
                    // off and the rows already shown stay.
                    if (pageNumber > 1) {
                        pageNumber--;
                        listView.stopLoadMore();
                        listView.setPullLoadEnable(false);
                        layoutMerchantNull.setVisibility(View.VISIBLE);
                        layoutMerchantEmpty.setVisibility(View.GONE);
                    }
                    //暂无数据
                    else {
                        // An empty first page clears the old items and stops the pull indicator.
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                        listView.stopRefresh();
                        layoutMerchantNull.setVisibility(View.GONE);
                        layoutMerchantEmpty.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                dismisProgressDialog();
                listView.stopRefresh();
                listView.stopLoadMore();
                if (pageNumber > 1) {
                    pageNumber--;
                }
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
