/*
 * Screen for a merchant product list, with a title bar, a row of four sort labels and a
 * pull-to-refresh list. onCreate must call initView before getData, because initView finds the
 * views and wires the listeners. Refresh and load-more change pageNumber and then call getData.
 * The three tappable sort layouts and the list items all show the same warning toast, and the back
 * button closes the screen.
 */
package com.spring.spark.ui.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.utils.DateUtil;

import java.util.Date;

/**
 * 类描述：商家三级列表页
 */
public class ProductListActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton mImgbtnBack;// 返回
    private MTextView mTxtTitle;// 标题

    private LinearLayout mLayoutClassify1;// 分类1
    private MTextView mTvSearchName1;// 搜索条件——文字
    private LinearLayout mLayoutImage1;// 搜索条件——图片
    private LinearLayout mLayoutClassify2;// 分类2
    private MTextView mTvSearchName2;// 搜索条件——文字
    private LinearLayout mLayoutImage2;// 搜索条件——图片
    private LinearLayout mLayoutClassify3;// 分类3
    private MTextView mTvSearchName3;// 搜索条件——文字
    private LinearLayout mLayoutImage3;// 搜索条件——图片
    private MTextView mTvSearchName4;// 搜索条件——文字
    private LinearLayout mLayoutImage4;// 搜索条件——图片

    private MerchantProductAdapter adapter;
    private XListView listView;// 列表

    /**
     * The page to request. It starts at 1, is reset to 1 on refresh and goes up by one on each
     * load-more.
     */
    private int pageNumber = 1;// 页码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productlist);

        // The views and listeners must exist before getData runs.
        initView();
        getData();
    }

    @Override
    public void initView() {
        // title
        mImgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView) findViewById(R.id.txtTitle);

        // 分类1
        mLayoutClassify1 = (LinearLayout) findViewById(R.id.layout_classify_1);
        mTvSearchName1 = (MTextView) findViewById(R.id.tv_search_name_1);// 搜索条件——文字
        mLayoutImage1 = (LinearLayout) findViewById(R.id.layout_image_1);// 搜索条件——图片

        // 分类2
        mLayoutClassify2 = (LinearLayout) findViewById(R.id.layout_classify_2);
        mTvSearchName2 = (MTextView) findViewById(R.id.tv_search_name_2);// 搜索条件——文字
        mLayoutImage2 = (LinearLayout) findViewById(R.id.layout_image_2);// 搜索条件——图片
        // 分类3
        mLayoutClassify3 = (LinearLayout) findViewById(R.id.layout_classify_3);
        mTvSearchName3 = (MTextView) findViewById(R.id.tv_search_name_3);// 搜索条件——文字
        mLayoutImage3 = (LinearLayout) findViewById(R.id.layout_image_3);// 搜索条件——图片
        // No classify layout or click listener is set up for the fourth condition in this class,
        // so only its label and image are bound.
        mTvSearchName4 = (MTextView) findViewById(R.id.tv_search_name_4);// 搜索条件——文字
        mLayoutImage4 = (LinearLayout) findViewById(R.id.layout_image_4);// 搜索条件——图片

        listView = (XListView) findViewById(R.id.listview_product);

        mTxtTitle.setText("商家三级列表");
        mImgbtnBack.setOnClickListener(this);
        mLayoutClassify1.setOnClickListener(this);
        mLayoutClassify2.setOnClickListener(this);
        mLayoutClassify3.setOnClickListener(this);
        // All four image indicators start hidden, so each sort condition shows only its text
        // label.
        mLayoutImage1.setVisibility(View.GONE);
        mLayoutImage2.setVisibility(View.GONE);
        mLayoutImage3.setVisibility(View.GONE);
        mLayoutImage4.setVisibility(View.GONE);
        mTvSearchName1.setText("综合排序");
        mTvSearchName2.setText("最新商家");
        mTvSearchName3.setText("距离最近");
        mTvSearchName4.setText("好评优先");

        // listview
        listView.setPullLoadEnable(true);// 加载更多
        listView.setPullRefreshEnable(true);// 刷新
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The refresh-time label is stamped with the current date and time before the
                // reload starts.
                listView.setRefreshTime(DateUtil.getDateTimeString(new Date()));
                // Resetting to page 1 makes the next getData start the list again from the top.
                pageNumber = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before getData, so the first load-more after a fresh list
                // asks for page 2.
                pageNumber++;
                getData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every item tap shows the same warning toast, whatever the position.
                displayToast("敬请期待", Constant.WARNING_CODE);

            }
        });
    }

    public void getData() {
    }

    @Override
    public void onClick(View v) {
        // The three classify layouts each lead to the same warning toast. The back button closes
        // the screen.
        switch (v.getId()) {
            case R.id.imgbtn_back:
                this.finish();
                break;

            case R.id.layout_classify_1:// 分类1
                displayToast("敬请期待", Constant.WARNING_CODE);
                break;

            case R.id.layout_classify_2:// 分类2
                displayToast("敬请期待", Constant.WARNING_CODE);
                break;

            case R.id.layout_classify_3:// 分类3
                displayToast("敬请期待", Constant.WARNING_CODE);
                break;

            default:
                break;
        }
    }

}
