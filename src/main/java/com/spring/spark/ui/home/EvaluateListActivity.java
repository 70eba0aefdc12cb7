/*
 * Shows a paged list of reviews for the goods id passed in the intent's "goodId" extra. onCreate
 * inflates the layout and runs initView, which binds the views and sets up a pull listener. The
 * listener's refresh and load-more each set pageNumber and call getData, and onResume also fetches
 * page 1. getData sends goodId, a page size of 10 and pageNumber to a newly created
 * EvaluateListPresenter. That presenter answers through initEvaluateList or loadFailed, which fill
 * the dataList shared with the adapter and switch between the list layout and the empty layout.
 */
package com.spring.spark.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.home.EvaluateListContract;
import com.spring.spark.entity.EvaluateListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.presenter.home.EvaluateListPresenter;
import com.spring.spark.utils.DateUtil;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 项目名称：Spark 类描述： 商品评价
 */
public class EvaluateListActivity extends BaseActivity implements EvaluateListContract.View {
    // region 成员变量
    private XListView listView;
    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    private EvaluateListContract.Presenter presenter;
    private EvaluateListAdapter adapter;
    private List<EvaluateListEntity.DataBean> dataList;
    /**
     * 1-based page index: page 1 replaces the list and higher pages are appended. Refresh and
     * onResume set it to 1, load-more raises it, and loadFailed lowers it again.
     */
    private int pageNumber = 1;
    private String goodId;
    /**
     * These two layouts are shown one at a time: the list when there are reviews, the empty hint
     * when page 1 comes back empty.
     */
    private LinearLayout layoutEvaluate, layoutEmpty;
    private ImageView imgEmptyPicture;
    private MTextView tvEmptyContent;
    // endregion

    @Override
    public void initView() {
        // getData sends this id, so it must be set here; onCreate runs initView before onResume
        // triggers the first request.
        goodId = this.getIntent().getStringExtra("goodId");
        mImgbtnBack = (ImageButton) this.findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView) this.findViewById(R.id.txtTitle);
        listView = (XListView) this.findViewById(R.id.evaluate_listview);
        layoutEvaluate = (LinearLayout) this.findViewById(R.id.layout_evaluate_list);
        layoutEmpty = (LinearLayout) this.findViewById(R.id.layout_evaluate_empty);
        imgEmptyPicture = (ImageView) this.findViewById(R.id.img_empty_picture);
        tvEmptyContent = (MTextView) this.findViewById(R.id.tv_empty_content);
        Glide.with(this).load(R.drawable.img_evaluate_empty).into(imgEmptyPicture);

        mImgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmptyContent.setText("您还没有相关评价~");
        mTxtTitle.setText("商品评价");
        // Both pull directions start enabled; initEvaluateList turns load-more off once a page
        // comes back with fewer than 10 items.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));
                // Resetting to page 1 makes initEvaluateList clear the list before adding the
                // result.
                pageNumber = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; if it fails, loadFailed rolls it back, so
                // page 3 failing returns it to 2 and the next pull asks for 3 again.
                ++pageNumber;
                getData();
            }
        });
        dataList = new ArrayList<EvaluateListEntity.DataBean>();
        // The adapter keeps this same list instance, so clearing or adding here and then calling
        // notifyDataSetChanged updates the rows.
        adapter = new EvaluateListAdapter(this, dataList);
        listView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(EvaluateListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        // A failure stops both pull indicators, whichever one started the request.
        this.displayToast(failed, Constant.FAIL_CODE);
        listView.stopRefresh();
        listView.stopLoadMore();
        // Undoes the load-more increment; page 1 is never lowered below 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_evaluatelist);
        initView();
    }

    // region 私有方法

    /**
     * load获取评论商品
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("goodId", goodId);
        // Must match the 10 used in initEvaluateList to decide whether more pages exist.
        map.put("pageSize", "10");
        map.put("pageIndex", String.valueOf(pageNumber));
        LogUtils.info("EvaluateListActivity", map);
        // A new presenter is built for every request and replaces the one in the field.
        presenter = new EvaluateListPresenter(this);
        presenter.getEvaluateList(map);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is requested again from page 1 on every resume.
        pageNumber = 1;
        getData();
    }

    // endregion

    // region 重写方法
    @Override
    public void initEvaluateList(EvaluateListEntity evaluateList) {
        // The dialog shown here is dismissed on both the success and failure paths below.
        this.showProgressDialog(null);
        if (evaluateList.getState() == Constant.VICTORY) {
            // 获取数据成功
            this.dismisProgressDialog();
            List<EvaluateListEntity.DataBean> listInfo = evaluateList.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                layoutEmpty.setVisibility(View.GONE);
                layoutEvaluate.setVisibility(View.VISIBLE);
                // Page 1 replaces the current items; any later page keeps them and adds the new
                // ones.
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // Selects the current last item before appending, so with 20 items loaded
                    // position 19 stays in view while the new page is added below it.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // A short page is treated as the last: 7 items turns load-more off. Exactly 10
                // keeps it on, so the next pull may return an empty page, which the else branch
                // handles.
                if (listInfo.size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // An empty page after page 1 only marks the end of the data, so the loaded items
                // stay visible; an empty first page shows the empty view. Both paths stop the
                // pull indicators and turn off load-more.
                if (pageNumber > 1) {
                    layoutEvaluate.setVisibility(View.VISIBLE);
                    layoutEmpty.setVisibility(View.GONE);
                } else {
                    layoutEvaluate.setVisibility(View.GONE);
                    layoutEmpty.setVisibility(View.VISIBLE);
                }
                listView.stopRefresh();
                listView.stopLoadMore();
                listView.setPullLoadEnable(false);
                listView.setPullRefreshEnable(true);
            }
        } else {
            // A non-success state only stops the indicators; the list and pageNumber stay as they
            // are.
            this.dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }
    // endregion
}
