/*
 * Shows the paged comment list for one merchant, identified by the "mchId" extra, with
 * pull-to-refresh and load-more. pageNumber is the shared cursor. Refresh and onResume reset it to
 * 1, load-more increments it, and getData sends it as pageIndex with a fixed page size of 10. Both
 * failure paths roll back an increment. initDiscuss merges each result: page 1 replaces the rows,
 * later pages append them, and a short or empty page turns load-more off.
 */
package com.spring.spark.ui.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.merchant.DiscussMerchantContract;
import com.spring.spark.entity.DiscussMerchantEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.presenter.merchant.DiscussMerchantPresenter;
import com.spring.spark.utils.DateUtil;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DiscussMerchantActivity extends BaseActivity implements DiscussMerchantContract.View {
    private String TAG_BUGDUG = DiscussMerchantActivity.class.getSimpleName();

    private DiscussMerchantAdapter adapter;
    private XListView listView;
    /**
     * The same list instance is handed to the adapter, so rows change by mutating it and then
     * calling notifyDataSetChanged.
     */
    private List<DiscussMerchantEntity.DataBean> dataList;

    private DiscussMerchantContract.Presenter presenter;
    private String mchId;

    private LinearLayout layoutEmpty;
    private LinearLayout layoutDiscuss;

    private MTextView txtTitle;
    private ImageButton imgbtnBack;
    /**
     * One-based; it always names the page most recently requested.
     */
    private int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussmerchant);
        initView();
    }

    @Override
    public void initView() {
        mchId = getIntent().getStringExtra("mchId");
        imgbtnBack = findViewById(R.id.imgbtn_back);
        txtTitle = findViewById(R.id.txtTitle);

        layoutDiscuss = findViewById(R.id.layout_discuss_list);
        layoutEmpty = findViewById(R.id.layout_discuss_empty);
        listView = findViewById(R.id.discuss_listview);

        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txtTitle.setText("评论列表");
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // 刷新时间
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));
                pageNumber = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; loadFailed and the failure branch of
                // initDiscuss undo it.
                pageNumber++;
                getData();
            }
        });
        dataList = new ArrayList<>();
        adapter = new DiscussMerchantAdapter(this, dataList);
        listView.setAdapter(adapter);
    }


    @Override
    public void setPresenter(DiscussMerchantContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        displayToast(failed, Constant.FAIL_CODE);
        listView.stopRefresh();
        listView.stopLoadMore();
        // For example, load-more moves from 2 to 3 and the request fails; the cursor drops back to
        // 2, so the next load-more asks for page 3 again. Page 1 is never decremented.
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mchId", mchId);
        // This size must match the 10 used in initDiscuss to detect the last page.
        map.put("pageSize", "10");
        map.put("pageIndex", String.valueOf(pageNumber));
        LogUtils.info(TAG_BUGDUG, map);
        // A fresh presenter is built for every request, replacing any set through setPresenter.
        presenter = new DiscussMerchantPresenter(this);
        presenter.getDiscussList(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, starting again at page 1.
        pageNumber = 1;
        getData();
    }

    @Override
    public void initDiscuss(DiscussMerchantEntity entity) {
        showProgressDialog(null);
        if (entity.getState() == Constant.VICTORY) {
            dismisProgressDialog();
            List<DiscussMerchantEntity.DataBean> listInfo = entity.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                layoutEmpty.setVisibility(View.GONE);
                layoutDiscuss.setVisibility(View.VISIBLE);

                // Page 1 replaces the rows, so a refresh does not duplicate earlier results.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // Before appending, the list scrolls to the last existing row, for example
                    // position 9 when 10 rows are shown.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();

                // A full page of 10 means more may follow; for example, 7 rows means the end was
                // reached and load-more is turned off.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // An empty later page keeps the list visible; only an empty first page shows the
                // empty layout. Load-more is then turned off.
                if (pageNumber > 1) {
                    layoutDiscuss.setVisibility(View.VISIBLE);
                    layoutEmpty.setVisibility(View.GONE);
                } else {
                    layoutDiscuss.setVisibility(View.GONE);
                    layoutEmpty.setVisibility(View.VISIBLE);
                }
                listView.stopRefresh();
                listView.stopLoadMore();
                listView.setPullLoadEnable(false);
                listView.setPullRefreshEnable(true);
            }
        } else {
            // A non-success state shows no message; it only ends the loading indicators and rolls
            // back the page.
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
            if (pageNumber > 1) {
                pageNumber--;
            }
        }
    }
}
