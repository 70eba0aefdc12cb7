/*
 * Screen for the self-run store. initView builds one RecyclerView whose VirtualLayoutManager and
 * DelegateAdapter stack five section adapters. loadData then creates the presenter and starts four
 * separate requests. Each reply arrives in its own init callback, which refills the list that
 * section's adapter was built with and notifies that adapter. A failed request only shows a toast,
 * so the other sections can still load.
 */
package com.spring.spark.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.home.SelfBusinSuperContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CategoryTypeListEntity;
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.entity.SelfBusinSuperEntity;
import com.spring.spark.entity.TwitterListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.presenter.home.SelfBusinSuperPresenter;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 星火商超（自营店铺）：轮播图、分类菜单、推荐分类、今日必买商品，一个 vlayout RecyclerView。
 * 分类点击进入 RecommendListActivity（categoryId、title），商品点击由 BuyTodayAdapter 进入商品详情。
 */
public class SelfSuperTypeActivity extends BaseActivity implements SelfBusinSuperContract.View {

    /** 自营店铺 id（与 RecommendGridFragment 相同） */
    private static final String SELF_MCH_ID = "ff80808162d848160162dbec368e06d1";

    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private RecyclerView recyclerView;
    private CompanyBannerAdapter bAdapter;
    private SelfBusinessMenuAdapter mAdapter;
    private RecommendSuperAdapter rAdapter;
    private BuyTodayAdapter gAdapter;

    /**
     * These lists are given to the adapters once in initView, so the init callbacks refill them in
     * place instead of assigning new lists.
     */
    private List<BannerListEntity.DataBean> bannerList = new ArrayList<>();
    private List<List<SelfBusinSuperEntity.DataBean>> menuList = new ArrayList<>();
    private List<TwitterListEntity> typeList = new ArrayList<>();
    private List<ClassifyGoodsListEntity.DataBean> goodsList = new ArrayList<>();

    private SelfBusinSuperContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfsupertype);
        initView();
        // initView must run first, because the callbacks that loadData triggers notify adapters
        // created in initView.
        loadData();
    }

    @Override
    public void initView() {
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_self);

        txtTitle.setText("星火商超");
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        // With vlayout each sub-adapter brings its own LayoutHelper, and the order of the adapters
        // list below is the order of the sections on screen.
        recyclerView.setLayoutManager(layoutManager);

        //轮播图
        LinearLayoutHelper layoutBanner = new LinearLayoutHelper();
        // Item count 1: the banner section is a single row.
        layoutBanner.setItemCount(1);
        bAdapter = new CompanyBannerAdapter(this, layoutBanner, 1, bannerList, false);

        //分类菜单
        mAdapter = new SelfBusinessMenuAdapter(this, new LinearLayoutHelper(), menuList);
        mAdapter.setOnClickListener(new SelfBusinessMenuAdapter.SelfMenuCallBack() {
            @Override
            public void setClickListener(String id, String businessType) {
                Intent intent = new Intent(SelfSuperTypeActivity.this, RecommendListActivity.class);
                intent.putExtra("categoryId", id);
                intent.putExtra("title", businessType);
                startActivity(intent);
            }
        });

        //推荐分类
        LinearLayoutHelper layoutType = new LinearLayoutHelper();
        layoutType.setItemCount(1);
        rAdapter = new RecommendSuperAdapter(this, layoutType, 1, typeList);

        //今日必买标题
        LinearLayoutHelper layoutTitle = new LinearLayoutHelper();
        layoutTitle.setItemCount(1);
        // The 今日必买 title is a fixed single row with no data list.
        BuyTodayTitleAdapter tAdapter = new BuyTodayTitleAdapter(this, layoutTitle, 1);

        //商品列表
        gAdapter = new BuyTodayAdapter(this, new LinearLayoutHelper(), goodsList);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(bAdapter);
        adapters.add(mAdapter);
        adapters.add(rAdapter);
        adapters.add(tAdapter);
        adapters.add(gAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mchId", SELF_MCH_ID);

        HashMap<String, String> goods = new HashMap<>();
        goods.put("mchId", SELF_MCH_ID);
        goods.put("pageIndex", "1");
        goods.put("pageSize", "10");

        // The presenter is created after the views. The banner request takes no parameters, the
        // menu and type requests take the store id, and the goods request takes the store id with
        // page 1 of 10.
        presenter = new SelfBusinSuperPresenter(this);
        presenter.getBannerList();
        presenter.getMenuList(map);
        presenter.getTypeList(map);
        presenter.getGoodList(goods);
    }

    @Override
    public void setPresenter(SelfBusinSuperContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String msg) {
        displayToast(msg, Constant.FAIL_CODE);
    }

    @Override
    public void initBannerData(BannerListEntity entity) {
        // A reply replaces the banners only when it is non-null, its state equals Constant.VICTORY
        // and its data passes the Utils.isStringEmpty check; otherwise the section keeps what it
        // already showed. The other three callbacks follow the same rule.
        if (entity != null && entity.getState() == Constant.VICTORY && !Utils.isStringEmpty(entity.getData())) {
            bannerList.clear();
            bannerList.addAll(entity.getData());
            bAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initMenuData(SelfBusinSuperEntity entity) {
        if (entity != null && entity.getState() == Constant.VICTORY && !Utils.isStringEmpty(entity.getData())) {
            // 适配器只读第一组，整组作为一页页的分类
            menuList.clear();
            // After this, menuList always holds exactly one group: clearing it first stops a
            // repeated reply from adding a second group.
            menuList.add(entity.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initTypeData(CategoryTypeListEntity entity) {
        if (entity != null && entity.getState() == Constant.VICTORY && !Utils.isStringEmpty(entity.getData())) {
            typeList.clear();
            for (CategoryTypeListEntity.DataBean bean : entity.getData()) {
                // Only the category name is copied into the TwitterListEntity that
                // RecommendSuperAdapter takes; the category id is not carried over.
                TwitterListEntity item = new TwitterListEntity();
                item.settName(bean.getCategoryName());
                typeList.add(item);
            }
            rAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initGoodsData(ClassifyGoodsListEntity entity) {
        if (entity != null && entity.getState() == Constant.VICTORY && !Utils.isStringEmpty(entity.getData())) {
            // The list is replaced rather than appended to, so the section shows only the first
            // page of 10 requested in loadData.
            goodsList.clear();
            goodsList.addAll(entity.getData());
            gAdapter.notifyDataSetChanged();
        }
    }
}
