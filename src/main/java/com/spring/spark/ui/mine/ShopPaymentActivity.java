/*
 * Shows the in-store payment orders as four swipeable tabs. onCreate inflates the layout, then
 * initView binds the title bar and the tab views. getData builds a list of four titles and a
 * matching list of four ShopPaymentFragment pages, each page getting its own index as its flag
 * string, and hands both lists to one FragmentAdapter that is set on the ViewPager. getData uses
 * the views that initView found, so initView must run first.
 */
package com.spring.spark.ui.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.view.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 到店消费订单列表
 */

public class ShopPaymentActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    private ImageButton mImgbtnMore;
    private ImageButton mImgbtnSearch;
    private TabLayout tabList;          //列表头
    private ViewPager viewPager;        //左右滑动
    /**
     * Pages are in the same order as the tab titles, and the page at index n is created with flag
     * "n", so the second tab's page asks for flag "1".
     */
    private List<Fragment> fragments = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoppayment);
        initView();
        getData();
    }

    @Override
    public void initView() {
        mImgbtnBack = (ImageButton) this.findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView) this.findViewById(R.id.txtTitle);
        mImgbtnMore = (ImageButton) this.findViewById(R.id.imgbtn_more);
        mImgbtnSearch = (ImageButton) this.findViewById(R.id.imgbtn_search);
        tabList = (TabLayout) this.findViewById(R.id.tabs_payment);
        viewPager = (ViewPager) this.findViewById(R.id.pager_payment);

        mTxtTitle.setText("到店付订单");
        mImgbtnBack.setOnClickListener(this);
        mImgbtnMore.setOnClickListener(this);
        mImgbtnSearch.setOnClickListener(this);
    }

    public void getData() {
        //列表标题内容
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待审核");
        titles.add("已完成");
        titles.add("已驳回");

        //获取列表头内容和个数
        for (int i = 0; i< titles.size(); i++){
            // setupWithViewPager below fills the TabLayout again from the adapter, so these
            // hand-added tabs only fill the strip until the adapter is attached.
            tabList.addTab(tabList.newTab().setText(titles.get(i)));
        }

        //Fragment页，左右滑动效果同一界面效果
        fragments = new ArrayList<>();
        fragments.add(ShopPaymentFragment.newInstance("0"));
        fragments.add(ShopPaymentFragment.newInstance("1"));
        fragments.add(ShopPaymentFragment.newInstance("2"));
        fragments.add(ShopPaymentFragment.newInstance("3"));

        //实例化FragmentAdapter
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Binding the tabs to the pager keeps the selected tab and the visible page in step in
        // both directions.
        tabList.setupWithViewPager(viewPager);
        tabList.setTabsFromPagerAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // The more and search buttons also send their clicks here, but only the back button has a
        // case, so tapping the other two does nothing.
        switch (view.getId()){
            case R.id.imgbtn_back:
                this.finish();
                break;
        }
    }
}
