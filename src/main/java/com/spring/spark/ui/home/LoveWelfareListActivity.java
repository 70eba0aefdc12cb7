/*
 * Screen listing charity entries in a pull-to-refresh list, with a banner carousel as a header. It
 * is the view for LoveWelfarePresenter: onCreate builds the views, then asks the presenter for
 * banner and list data. The presenter reads request parameters from setParameter and replies
 * through initBannerData, initListData or loadFailed. pageNumber is shared state: refresh resets
 * it to 1, load more increments it, and a failure or empty page steps it back so the next request
 * repeats that page. Tapping a row or a banner slide opens a detail screen chosen from the entry.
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
import com.spring.spark.contract.home.LoveWelfareContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.newui.banner.Banner;
import com.spring.spark.newui.banner.OnBannerListener;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.presenter.home.LoveWelfarePresenter;
import com.spring.spark.ui.WebViewActivity;
import com.spring.spark.ui.WebViewNetActivity;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.utils.DateUtil;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.loaderImage.GlideImgLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LoveWelfareListActivity extends BaseActivity implements View.OnClickListener, LoveWelfareContract.View {

    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private XListView listView;

    private View view;

    private Banner banner;
    private View bannerView;

    private List<BannerListEntity.DataBean> dataList;
    private LoveWelfareListAdapter adapter;

    private int pageNumber = 1;// 当前页
    /**
     * Guards the banner header so it is added to the list once, on the first non-empty page.
     */
    private boolean hasHead = false;

    private LoveWelfareContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lovewelfarelist);
        initView();
        getData();
    }

    @Override
    public void initView() {
        imgbtnBack = findViewById(R.id.imgbtn_back);
        txtTitle = findViewById(R.id.txtTitle);
        listView = findViewById(R.id.love_listview);
        txtTitle.setText("爱心公益");
        imgbtnBack.setOnClickListener(this);
        // 设置listview可以上下或下拉刷新
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        // 设置下拉刷新数据
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Stamps the refresh time shown by the list's pull header before the reload
                // starts.
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));
                // Refresh always restarts from page 1; initListData then replaces the list instead
                // of appending.
                pageNumber = 1;
                presenter.getListData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so setParameter sends the next page number.
                pageNumber++;
                presenter.getListData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Offsets by two: the XListView refresh header and the banner header come before
                // the adapter rows.
                BannerListEntity.DataBean bean = (BannerListEntity.DataBean) adapter.getItem(position - 2);
                // The entry's id is handed to WebViewActivity under the "id" extra.
                Intent love = new Intent(LoveWelfareListActivity.this, WebViewActivity.class);
                love.putExtra("id", bean.getId());
                startActivity(love);
            }
        });

        // The adapter reads this same list, so every change below must be followed by
        // notifyDataSetChanged.
        dataList = new ArrayList<>();
        adapter = new LoveWelfareListAdapter(this, dataList);
        listView.setAdapter(adapter);

        // The banner header is inflated here, so it exists whichever reply comes first.
        view = getLayoutInflater().inflate(R.layout.item_homepage_banner, null);
        banner = view.findViewById(R.id.homepage_banner);
        bannerView = view.findViewById(R.id.view_banner_height);
        bannerView.setBackgroundResource(R.color.color_eeee);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
        }
    }

    private void getData() {
        // The presenter must exist before the first request; setPresenter may later replace it.
        presenter = new LoveWelfarePresenter(this);
        presenter.getBannerData();
        presenter.getListData();
    }

    @Override
    public void setPresenter(LoveWelfareContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        // Stops both indicators, since either a refresh or a load more may have failed. It also
        // steps the page back so the next load more asks for the same page again; page 1 stays at
        // 1.
        displayToast(failed, Constant.FAIL_CODE);
        listView.stopRefresh();
        listView.stopLoadMore();
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    @Override
    public void initBannerData(BannerListEntity list) {
        if (!Utils.isStringEmpty(list.getData())) {
            String[] strArray = new String[list.getData().size()];
            for (int i = 0; i < list.getData().size(); i++) {
                // Slides without a file path stay null in the array, because a new String array
                // starts with null entries.
                if (!Utils.isStringEmpty(list.getData().get(i).getFilePath())) {
                    strArray[i] = Utils.getImagePath(list.getData().get(i).getFilePath());
                }
            }
            // Banner image positions line up with list.getData() indices, which the click handler
            // relies on.
            List<?> bannerList = Arrays.asList(strArray);
            banner.setImages(bannerList)
                    // 轮播图图片加载类
                    .setImageLoader(new GlideImgLoader())
                    // 轮播图启动
                    .start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The slide type picks the target. Empty or "0" does nothing. "1" opens
                    // WebViewNetActivity with the link as "msg" and flag 0. "2" opens
                    // WebViewActivity with the link as "id". "3" opens GoodsDetailsActivity with
                    // it as "gid". "4" opens MerchantDetailActivity with it as "mchId". Any other
                    // value is ignored.
                    if (Utils.isStringEmpty(list.getData().get(position).getType()) ||
                            list.getData().get(position).getType().equals("0")) {
                        return;
                    } else if (list.getData().get(position).getType().equals("1")) {
                        Intent intent = new Intent(LoveWelfareListActivity.this, WebViewNetActivity.class);
                        intent.putExtra("flag", 0);
                        intent.putExtra("msg", list.getData().get(position).getLinkUrl());
                        startActivity(intent);
                    } else if (list.getData().get(position).getType().equals("2")) {
                        Intent intent = new Intent(LoveWelfareListActivity.this, WebViewActivity.class);
                        intent.putExtra("id", list.getData().get(position).getLinkUrl());
                        startActivity(intent);
                    } else if (list.getData().get(position).getType().equals("3")) {
                        Intent intent = new Intent(LoveWelfareListActivity.this, GoodsDetailsActivity.class);
                        intent.putExtra("gid", list.getData().get(position).getLinkUrl());
                        startActivity(intent);
                    } else if (list.getData().get(position).getType().equals("4")) {
                        Intent intent = new Intent(LoveWelfareListActivity.this, MerchantDetailActivity.class);
                        intent.putExtra("mchId", list.getData().get(position).getLinkUrl());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void initListData(BannerListEntity list) {
        // The dialog is dismissed in both branches below, so it only covers this method's work.
        showProgressDialog(null);
        if (list.getState() == Constant.VICTORY) {
            dismisProgressDialog();
            List<BannerListEntity.DataBean> listInfo = list.getData();
            // An empty page adds no header; it clears the list on refresh, steps the page back on
            // load more, and stops the refresh or load indicator.
            if (!Utils.isStringEmpty(listInfo)) {
                if (!hasHead) {
                    listView.addHeaderView(view);
                    hasHead = true;
                }
                // Page 1 replaces the rows, which covers both the first load and a refresh; later
                // pages append.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // Jumps to the last old row before the new rows are appended, so the list
                    // stays where the user was.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // 10 is the page size sent in setParameter, so a short page means there is no
                // further page. For example, 7 rows turn load more off and 10 rows keep it on.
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
                listView.setPullLoadEnable(false);
            }
        } else {
            // A non-success reply is handled like loadFailed, without the toast.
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
        // Builds one request entity that carries both the banner query fields (code "LovefareLB",
        // page 1, size 3) and the list query fields (code "Lovefare", size 10). setPageIndex is
        // called twice; the later call passes the current pageNumber.
        CommonalityEntity entity = new CommonalityEntity();
        entity.set_code("LovefareLB");
        entity.setPageIndex("1");
        entity.set_pageSize("3");
        entity.setCode("Lovefare");
        entity.setPageIndex(String.valueOf(pageNumber));
        entity.setPageSize("10");
        return entity;
    }
}
