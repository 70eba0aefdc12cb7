/*
 * Shows the user's orders as five tabs. getData builds an OrderListFragment for each order state,
 * keeps every page alive and links the pager to the TabLayout. It then opens the tab chosen by the
 * caller's "Flag" extra. Each tab sits at the same index in both the title list and the fragment
 * list.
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
 * 我的订单：全部/待付款/待发货/待收货/待评价 五个标签页。
 * int 型 "Flag"（1 待付款、2 待发货、3 待收货、4 待评价，缺省为全部）选中打开时的标签页；
 * 标签页下标即 Flag，其 orderState 为 ""、"1".."4"。
 */
public class OrderListActivity extends BaseActivity {

    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private TabLayout tabList;
    private ViewPager viewPager;
    /**
     * Stays null until getData runs; its size also sets the pager's offscreen limit.
     */
    private List<Fragment> fragments = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        initView();
        // getData uses the pager and tabs that initView finds, so it must run after it.
        getData();
    }

    @Override
    public void initView() {
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        tabList = (TabLayout) findViewById(R.id.tabs_order);
        viewPager = (ViewPager) findViewById(R.id.pager_order);

        txtTitle.setText("我的订单");
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void getData() {
        List<String> titles = new ArrayList<>();
        // Titles share their index with fragments; 全部 at index 0 matches the fragment with an
        // empty orderState.
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");

        // 顺序与标题一致：flag 即请求的 orderState，全部为空
        fragments = new ArrayList<>();
        fragments.add(OrderListFragment.newInstance(""));
        fragments.add(OrderListFragment.newInstance("1"));
        fragments.add(OrderListFragment.newInstance("2"));
        fragments.add(OrderListFragment.newInstance("3"));
        fragments.add(OrderListFragment.newInstance("4"));

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        // 保留所有页：每页只在第一次显示时加载
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(adapter);
        tabList.setupWithViewPager(viewPager);
        // With no "Flag" extra the default 0 opens 全部. Flag 3, for example, opens 待收货, whose
        // fragment was built with "3".
        viewPager.setCurrentItem(getIntent().getIntExtra("Flag", 0));
    }
}
