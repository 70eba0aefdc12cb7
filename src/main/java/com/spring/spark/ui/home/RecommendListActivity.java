/*
 * Shows a recommended category screen with the title and category id taken from the launching
 * intent. It has a banner carousel and a tab bar whose pages are RecommendGridFragment instances.
 * onCreate finds the views first, then loadData asks one presenter for the banner list and for the
 * category's sub-types. initBannerData builds the carousel images and sends taps to a screen
 * chosen by each banner's type. initTypeData makes one tab and one grid fragment per sub-type and
 * links them through a ViewPager.
 */
package com.spring.spark.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.home.RecommendListContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.RecommendTypeEntity;
import com.spring.spark.entity.TablayoutTitleEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.newui.banner.Banner;
import com.spring.spark.newui.banner.OnBannerListener;
import com.spring.spark.presenter.home.RecommendListPresenter;
import com.spring.spark.ui.WebViewActivity;
import com.spring.spark.ui.WebViewNetActivity;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.utils.Utils;
import com.spring.spark.utils.loaderImage.GlideImgLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RecommendListActivity extends BaseActivity implements  RecommendListContract.View{

    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Banner rBanner;
    private RelativeLayout relativeHeight;

    private RecommendListContract.Presenter presenter;


    /**
     * Stays null until a successful sub-type response fills it with one fragment per tab.
     */
    private List<Fragment> fragments = null;

    private String categoryId;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendlist);
        initView();
        loadData();
    }

    public void initView() {
        // Missing extras come back as null. The category id is then sent as null and the title
        // shows no text.
        categoryId = getIntent().getStringExtra("categoryId");
        title = getIntent().getStringExtra("title");

        imgbtnBack = (ImageButton) this.findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) this.findViewById(R.id.txtTitle);

        tabLayout = (TabLayout) findViewById(R.id.tabs_recommend);
        viewPager = (ViewPager) findViewById(R.id.pager_recommend);
        rBanner = (Banner) findViewById(R.id.recommend_banner);

        txtTitle.setText(title);

        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadData(){
        HashMap<String,String> params = new HashMap<>();
        params.put("categoryId",categoryId);
        // Only the first page of up to fifteen sub-types is requested; this screen asks for no
        // further pages.
        params.put("pageIndex","1");
        params.put("pageSize","15");

        presenter = new RecommendListPresenter(this);
        presenter.getBannerList();      // 轮播图信息
        presenter.getTypeList(params);   // 分类数据加载
    }

    @Override
    public void setPresenter(RecommendListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initBannerData(final BannerListEntity entity) {
        // Only a state equal to Constant.VICTORY builds the carousel; any other state just
        // dismisses the progress dialog.
        if (entity.getState() == Constant.VICTORY) {   // 判断接口返回的状态值
            final List<BannerListEntity.DataBean> listInfo = entity.getData();
            if(!Utils.isStringEmpty(listInfo)) {
                // The array has one slot per banner, and a banner with no file path leaves its
                // slot null. The image list therefore keeps the same positions as listInfo, which
                // the tap handler indexes.
                String[] strArray = new String[entity.getData().size()];
                for (int i = 0; i < entity.getData().size(); i++) {
                    if (!Utils.isStringEmpty(entity.getData().get(i).getFilePath())) {
                        strArray[i] = Utils.getImagePath(entity.getData().get(i).getFilePath());
                    }
                }
                // Arrays.asList gives a fixed-size list backed by the array, so banner order is
                // preserved.
                List<String> list = Arrays.asList(strArray);
                rBanner.setImages(list).setImageLoader(new GlideImgLoader()).start();

                rBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // type : 0  不跳转
                        if (listInfo.get(position).getType().equals("0")) {

                        }
                        // type : 1  网页-外链  linkUrl=跳转地址
                        else if (listInfo.get(position).getType().equals("1")) {
                            Intent intent = new Intent(RecommendListActivity.this, WebViewNetActivity.class);
                            // A type "1" banner passes its link address as "msg" together with a
                            // flag of 0.
                            intent.putExtra("flag", 0);
                            intent.putExtra("msg", listInfo.get(position).getLinkUrl());
                            startActivity(intent);
                        }
                        //  type : 2  文章      linkUrl=文章的id
                        else if (listInfo.get(position).getType().equals("2")) {
                            Intent intent = new Intent(RecommendListActivity.this, WebViewActivity.class);
                            // For article banners the link field carries the article id, passed as
                            // "id".
                            intent.putExtra("id", listInfo.get(position).getLinkUrl());
                            startActivity(intent);
                        }
                        // type : 3  商品详情   linkUrl=商品的id
                        else if (listInfo.get(position).getType().equals("3")) {
                            Intent intent = new Intent(RecommendListActivity.this, GoodsDetailsActivity.class);
                            // For goods banners the link field carries the goods id, passed as
                            // "gid" like in the grid fragment.
                            intent.putExtra("gid", listInfo.get(position).getLinkUrl());
                            startActivity(intent);
                        }
                        // type : 4  商家  linkUrl=商家id
                        else if (listInfo.get(position).getType().equals("4")) {
                            Intent intent = new Intent(RecommendListActivity.this, MerchantDetailActivity.class);
                            // For merchant banners the link field carries the merchant id, passed
                            // as "mchId".
                            intent.putExtra("mchId", listInfo.get(position).getLinkUrl());
                            startActivity(intent);
                        }
                    }
                });
            }else{
                dismisProgressDialog();
            }
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void initTypeData(RecommendTypeEntity entity) {
        List<TablayoutTitleEntity> titles = new ArrayList<>();
        if(entity != null){
            if (entity.getState() == Constant.VICTORY) {   // 判断接口返回的状态值
                // The progress dialog is dismissed on any successful state, before checking
                // whether sub-types were returned.
                dismisProgressDialog();
                if(!Utils.isStringEmpty(entity.getData())) {
                    fragments = new ArrayList<>();
                    // Each sub-type's name and id are copied into a tab title entry, in the order
                    // the response lists them.
                    for (int i = 0;i < entity.getData().size();i ++){
                        RecommendTypeEntity.DataBean item = entity.getData().get(i);
                        TablayoutTitleEntity tab = new TablayoutTitleEntity();
                        tab.setCategoryName(item.getCategoryName());
                        tab.setCategoryId(item.getId());
                        titles.add(tab);
                    }

                    // 设置tablayout与ViewPager关联
                    for (int j = 0; j < titles.size(); j++) {
                        tabLayout.addTab(tabLayout.newTab().setText(titles.get(j).getCategoryName()));
                        fragments.add(RecommendGridFragment.newInstance(titles.get(j).getCategoryId()));
                    }
                    // 创建适配器
                    FragmentTypeAdapter adapter = new FragmentTypeAdapter(
                            getSupportFragmentManager(), fragments,titles);

                    viewPager.setAdapter(adapter);
                    // 先设置ViewPager然后关联TabLayout
                    tabLayout.setupWithViewPager(viewPager);
                    tabLayout.setTabsFromPagerAdapter(adapter);
                }
            } else {
                dismisProgressDialog();
            }
        }else{
            dismisProgressDialog();
        }
    }
}
