/*
 * Shows the user's favourites as two tabs, goods and shops. onCreate finds the views and sets up
 * the back button, then getData builds a fragment for each tab and links the pager to the
 * TabLayout.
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
 * 我的收藏：商品、店铺两个标签页。
 */
public class CollectionListActivity extends BaseActivity {

    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private TabLayout tabList;
    private ViewPager viewPager;
    /**
     * Stays null until getData runs.
     */
    private List<Fragment> fragments = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collectionlist);
        initView();
        // getData runs after initView because it uses the viewPager and tabList found there.
        getData();
    }

    @Override
    public void initView() {
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        tabList = (TabLayout) findViewById(R.id.tabs_collection);
        viewPager = (ViewPager) findViewById(R.id.pager_collection);

        txtTitle.setText("我的收藏");
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void getData() {
        // Titles and fragments are matched by index: the first title, 商品, heads
        // GoodsCollectionFragment and the second, 店铺, heads ShopsCollectionFragment.
        List<String> titles = new ArrayList<>();
        titles.add("商品");
        titles.add("店铺");

        fragments = new ArrayList<>();
        fragments.add(new GoodsCollectionFragment());
        fragments.add(new ShopsCollectionFragment());

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // The tabs are built from the pager's adapter and stay in step with swipes.
        tabList.setupWithViewPager(viewPager);
    }
}
