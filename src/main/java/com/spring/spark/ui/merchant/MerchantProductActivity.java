/*
 * Builds one merchant-category page from the intent's category id and title. Inside a
 * RecyclerView, a VirtualLayoutManager with a DelegateAdapter stacks a banner section above a
 * sub-category menu section, and the hot products sit in a separate MyGridView. loadData creates
 * the presenter and sends three requests. Each result callback fills a list the matching adapter
 * already holds, or hands the data to it, and then redraws that adapter.
 */
package com.spring.spark.ui.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.merchant.MerchantProductContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.MerchantMenuEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.newui.gridview.MyGridView;
import com.spring.spark.presenter.merchant.MerchantProductPresenter;
import com.spring.spark.ui.home.CompanyBannerAdapter;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 联盟商家某一分类（extras "categoryId"、"title"）：轮播图、子分类菜单、热销产品（网格）。
 * 子分类点击进入 MerchantListActivity（fatherId = 本分类，sunId = 子分类，title = 子分类名），产品点击进入 ProductListActivity。
 */
public class MerchantProductActivity extends BaseActivity implements MerchantProductContract.View {

    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private RecyclerView recyclerView;
    private CompanyBannerAdapter bAdapter;
    private MerchantMenuAdapter mAdapter;
    private MyGridView gridProduct;
    private ProductGridAdapter hAdapter;

    /**
     * Passed by reference to the banner adapter, so initBannerData refills this same list in place
     * rather than replacing it.
     */
    private List<BannerListEntity.DataBean> bannerList = new ArrayList<>();
    /**
     * Passed by reference to the menu adapter; it holds at most one inner list, the sub-categories
     * of the latest successful response.
     */
    private List<List<MerchantMenuEntity.DataBean>> menuList = new ArrayList<>();

    private String categoryId;
    private String title;
    private MerchantProductContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchantproduct);
        initView();
        // loadData runs after initView because the callbacks it triggers notify adapters that
        // initView creates.
        loadData();
    }

    @Override
    public void initView() {
        // The extras are read before the views are set up because the title is shown at once and
        // categoryId is sent in the menu request; a missing extra leaves the value null.
        categoryId = getIntent().getStringExtra("categoryId");
        title = getIntent().getStringExtra("title");

        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_product);
        gridProduct = (MyGridView) findViewById(R.id.grid_product);

        txtTitle.setText(title);
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        //轮播图
        LinearLayoutHelper layoutBanner = new LinearLayoutHelper();
        // The banner section always lays out exactly one item, whatever the size of bannerList.
        layoutBanner.setItemCount(1);
        bAdapter = new CompanyBannerAdapter(this, layoutBanner, 1, bannerList, false);

        //子分类菜单
        mAdapter = new MerchantMenuAdapter(this, new LinearLayoutHelper(), menuList);
        mAdapter.setOnClickListener(new MerchantMenuAdapter.MerchantCallback() {
            @Override
            public void setClickListener(String index, String name) {
                // The listener passes the tapped sub-category's id and name; this page's own
                // categoryId goes along as the parent id.
                Intent intent = new Intent(MerchantProductActivity.this, MerchantListActivity.class);
                intent.putExtra("fatherId", categoryId);
                intent.putExtra("sunId", index);
                intent.putExtra("title", name);
                startActivity(intent);
            }
        });

        //热销产品
        hAdapter = new ProductGridAdapter(this);
        gridProduct.setAdapter(hAdapter);
        gridProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MerchantProductActivity.this, ProductListActivity.class));
            }
        });

        // The order of this list sets the on-screen order, so the banner comes first and the menu
        // second.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(bAdapter);
        adapters.add(mAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("pageIndex", "1");
        // The menu is asked for page 1 with up to 50 entries, so only that one page of
        // sub-categories is ever requested.
        map.put("pageSize", "50");

        presenter = new MerchantProductPresenter(this);
        presenter.getBannerData();
        presenter.getMenuData(map);
        presenter.getHotsData();
    }

    @Override
    public void setPresenter(MerchantProductContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String msg) {
        displayToast(msg, Constant.FAIL_CODE);
    }

    @Override
    public void initMenuData(MerchantMenuEntity entity) {
        // A failed state, a null entity or empty data leaves the previous menu on screen
        // unchanged.
        if (entity != null && entity.getState() == Constant.VICTORY && !Utils.isStringEmpty(entity.getData())) {
            // 适配器只读第一组
            menuList.clear();
            menuList.add(entity.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initBannerData(BannerListEntity enity) {
        if (enity != null && enity.getState() == Constant.VICTORY && !Utils.isStringEmpty(enity.getData())) {
            bannerList.clear();
            bannerList.addAll(enity.getData());
            bAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hot products arrive as a BannerListEntity, and their data goes straight to the grid
     * adapter's setData.
     */
    @Override
    public void initHostsData(BannerListEntity entity) {
        if (entity != null && entity.getState() == Constant.VICTORY && !Utils.isStringEmpty(entity.getData())) {
            hAdapter.setData(entity.getData());
        }
    }
}
