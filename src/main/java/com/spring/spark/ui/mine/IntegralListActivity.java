/*
 * Shows the points balance passed in the "Points" extra above two tabs, each backed by a list
 * fragment. initView reads the extra and binds the header views. getData then builds the tab
 * titles and the fragments in the same order, so page 0 is IntegralUseFragment and page 1 is
 * IntegralObtainFragment.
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
import com.spring.spark.fonts.BTextView;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.view.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntegralListActivity extends BaseActivity{

    private ImageButton imgMerchantBack;
    private MTextView txtMerchantTitle;
    private BTextView tvPointsScore;
    private TabLayout tabList;
    private ViewPager viewPager;
    private String points;
    private List<Fragment> fragments = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_integral);
        // getData uses tabList and viewPager, so it must run after initView has found them.
        initView();
        getData();
    }

    @Override
    public void initView() {
        // A missing extra gives null, and setText then shows empty text.
        points = getIntent().getStringExtra("Points");

        imgMerchantBack = (ImageButton)findViewById(R.id.img_merchant_back);
        txtMerchantTitle = (MTextView)findViewById(R.id.txt_merchant_title);
        tvPointsScore = (BTextView)findViewById(R.id.tv_points_score);
        tabList = (TabLayout)findViewById(R.id.tabs_points);
        viewPager = (ViewPager)findViewById(R.id.pager_points);

        imgMerchantBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txtMerchantTitle.setText("可用积分");
        tvPointsScore.setText(points);
    }

    public void getData(){
        List<String> titles = new ArrayList<>();
        titles.add("积分使用明细");
        titles.add("积分获取明细");

        // These tabs are added by hand. setupWithViewPager below repopulates the tabs from the
        // pager adapter.
        for (int i=0;i<titles.size();i++){
            tabList.addTab(tabList.newTab().setText(titles.get(i)));
        }

        fragments = new ArrayList<>();
        // The order must match titles: index 0 uses the first title, index 1 the second.
        fragments.add(new IntegralUseFragment());
        fragments.add(new IntegralObtainFragment());

        // The fragments are held by this activity's support FragmentManager and paged through the
        // ViewPager.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(),fragments, titles);
        viewPager.setAdapter(adapter);
        tabList.setupWithViewPager(viewPager);
        tabList.setTabsFromPagerAdapter(adapter);
    }

}
