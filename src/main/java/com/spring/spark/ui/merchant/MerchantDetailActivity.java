/*
 * Shows one merchant's detail page, keyed by the "mchId" extra it was started with. `onCreate`
 * first builds the views and three tabbed fragments for that id, then `loadData` asks a
 * `CollectionShopPresenter` for the merchant record and the user's favourite status. The presenter
 * answers through `initMerchant`, `initGetCollectors` and `initSetCollectors`, which fill the
 * header and the favourite icon. `entity` and the "0"/"1" `collection` flag carry those answers to
 * the click handlers. Those handlers open the map, reviews, payment or dialler, with a
 * `CALL_PHONE` permission round trip before dialling.
 */
package com.spring.spark.ui.merchant;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.merchant.CollectionShopContract;
import com.spring.spark.entity.CollectionEntity;
import com.spring.spark.entity.MerchantDetailEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.presenter.merchant.CollectionShopPresenter;
import com.spring.spark.ui.amap.MapActivity;
import com.spring.spark.ui.home.CommodityGoodFragment;
import com.spring.spark.ui.home.EnvironmentalFragment;
import com.spring.spark.ui.home.ExplosiveGoodFragment;
import com.spring.spark.ui.home.PaymentShopActivity;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.Utils;
import com.spring.spark.view.FragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商家详情
 */

public class MerchantDetailActivity extends BaseActivity implements View.OnClickListener, CollectionShopContract.View,
        EasyPermissions.PermissionCallbacks {


    private TabLayout tabList;
    private ViewPager viewPager;
    private MTextView txtTitle;
    private ImageButton imgBack;
    private ImageView imgMerchantBg,imgShopCollection;
    private MTextView tvMerchantHead, tvMerchantCount, tvMerchantRate,tvMerchantAddress;
    private RatingBar ratingMerchant;
    private LinearLayout layoutMerchantCount, layoutMerchantLocation,layoutLinkseller,layoutShopCollection,layoutShopPay;
    private List<Fragment> fragments = null;
    /**
     * Null until `initMerchant` runs; the map and dial actions check for this and do nothing
     * before the record arrives.
     */
    private MerchantDetailEntity entity;
    private CollectionShopContract.Presenter presenter;
    /**
     * Favourite state as "1" (favourited) or "0" (not). It starts as "0" and is overwritten by the
     * server value in `initGetCollectors`.
     */
    private String mchId,collection="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchantdetail);
        initView();
        loadData();
    }

    @Override
    public void initView() {
        // This id is shared by the fragments, both requests and every screen opened from here; it
        // is read before anything else uses it.
        mchId = getIntent().getStringExtra("mchId");
        tabList = (TabLayout) findViewById(R.id.tabs_details);
        viewPager = (ViewPager) findViewById(R.id.pager_details);
        imgBack = (ImageButton) findViewById(R.id.img_merchant_back);
        txtTitle = (MTextView) findViewById(R.id.txt_merchant_title);
        imgMerchantBg = (ImageView) findViewById(R.id.img_merchant_bg);
        tvMerchantHead = (MTextView) findViewById(R.id.tv_merchant_head);
        layoutMerchantLocation = (LinearLayout) findViewById(R.id.layout_merchant_location);
        tvMerchantAddress = (MTextView) findViewById(R.id.tv_merchant_address);
        layoutLinkseller = (LinearLayout)findViewById(R.id.layout_linkseller);
        layoutShopCollection = (LinearLayout) findViewById(R.id.layout_shop_collection);
        imgShopCollection = (ImageView) findViewById(R.id.img_shop_collection);
        layoutShopPay = (LinearLayout) findViewById(R.id.layout_shop_pay);
        ratingMerchant = (RatingBar) findViewById(R.id.rating_merchant);
        tvMerchantRate = (MTextView) findViewById(R.id.tv_merchant_rate);
        tvMerchantCount = (MTextView) findViewById(R.id.tv_merchant_count);
        layoutMerchantCount = (LinearLayout) findViewById(R.id.layout_merchant_count);
        imgBack.setOnClickListener(this);
        layoutShopPay.setOnClickListener(this);
        txtTitle.setText("商家详情");
        tvMerchantAddress.setOnClickListener(this);
        layoutShopCollection.setOnClickListener(this);
        layoutLinkseller.setOnClickListener(this);
        layoutMerchantLocation.setOnClickListener(this);
        layoutMerchantCount.setOnClickListener(this);
        // The titles must stay in the same order as the fragments below, which the adapter
        // receives side by side.
        List<String> titles = new ArrayList<>();
        titles.add("推荐");
        titles.add("商品");
        titles.add("介绍");
        for (int i = 0; i < titles.size(); i++) {
            tabList.addTab(tabList.newTab().setText(titles.get(i)));
        }
        fragments = new ArrayList<>();
        fragments.add(ExplosiveGoodFragment.newInstance(mchId));
        fragments.add(CommodityGoodFragment.newInstance(mchId));
        fragments.add(EnvironmentalFragment.newInstance(mchId));
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabList.setupWithViewPager(viewPager);
        tabList.setTabsFromPagerAdapter(adapter);
    }

    /**
     * Sends two requests on one presenter. One fetches the merchant record by "mchId". The other
     * asks whether the current member has favourited this shop, with "isPtOrShp" set to "1" to
     * name a shop.
     */
    private void loadData(){
        HashMap<String, String> map = new HashMap<>();
        map.put("mchId", mchId);
        HashMap<String, String> coll = new HashMap<>();
        // The member id is read from the current user entity without a login check, unlike the
        // favourite and pay clicks.
        coll.put("memberId", BaseApplication.getUserInfoEntity().getId());
        coll.put("scId",mchId);
        coll.put("isPtOrShp", "1");
        LogUtils.info("MerchantDetailActivity",map);
        presenter = new CollectionShopPresenter(this);
        presenter.getMerchantList(map);
        presenter.getCollectors(coll);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_merchant_back:
                finish();
                break;
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.layout_shop_collection:
                if (!Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    // The toggle is optimistic: the success toast shows and `collection` flips
                    // before the server replies, and `initSetCollectors` repaints the icon when
                    // the reply arrives. "isDelOrCollect" is "2" to remove and "1" to add. A new
                    // presenter is created for each toggle.
                    if (collection.equals("1")) {
                        displayToast("取消收藏", Constant.SUCCESS_CODE);
                        HashMap<String, String> no = new HashMap<>();
                        no.put("memberId", BaseApplication.getUserInfoEntity().getId());
                        no.put("scId", mchId);
                        no.put("isPtOrShp", "1");
                        no.put("isDelOrCollect", "2");
                        presenter = new CollectionShopPresenter(this);
                        presenter.setCollectors(no);
                        collection = "0";
                    } else if (collection.equals("0")) {
                        displayToast("收藏成功", Constant.SUCCESS_CODE);
                        HashMap<String, String> yes = new HashMap<>();
                        yes.put("memberId", BaseApplication.getUserInfoEntity().getId());
                        yes.put("scId", mchId);
                        yes.put("isPtOrShp", "1");
                        yes.put("isDelOrCollect", "1");
                        presenter = new CollectionShopPresenter(this);
                        presenter.setCollectors(yes);
                        collection = "1";
                    }
                } else {
                    BaseApplication.gotoLogin(this);
                }
                break;
            case R.id.layout_merchant_count:
                Intent intentMchId = new Intent(this, DiscussMerchantActivity.class);
                intentMchId.putExtra("mchId", mchId);
                startActivity(intentMchId);
                break;
            case R.id.layout_merchant_location:
                // The map needs the merchant record's coordinates and address, so a tap before
                // `initMerchant` has a record is ignored.
                if (entity == null || entity.getData() == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("longitude",entity.getData().getLongitude());
                intent.putExtra("latitude",entity.getData().getLatitude());
                intent.putExtra("address",entity.getData().getShopAddress());
                intent.putExtra("name",entity.getData().getShopName());
                intent.setClass(this,MapActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_linkseller:
                if (entity == null || entity.getData() == null) {
                    break;
                }
                // Dials at once if `CALL_PHONE` is already granted. Otherwise it asks for it with
                // request code 1, and `onPermissionsGranted` builds the same dial intent when the
                // user accepts.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
                    Intent i = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + entity.getData().getContactPhone());
                    i.setData(data);
                    startActivity(i);
                } else {
                    EasyPermissions.requestPermissions(this, 1, Manifest.permission.CALL_PHONE);
                }
                break;
            case R.id.layout_shop_pay:
                //判断用户是否登录
                if (!Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    Intent intentShopPay = new Intent(this,PaymentShopActivity.class);
                    intentShopPay.putExtra("mchId",mchId);
                    // Passes the merchant's "bili" value as "rate" when the record has loaded, and
                    // null otherwise, so payment can open before the detail request returns.
                    intentShopPay.putExtra("rate",entity != null && entity.getData() != null ? entity.getData().getBili() : null);
                    startActivity(intentShopPay);
                } else {
                    BaseApplication.gotoLogin(this);
                }
                break;
        }
    }

    @Override
    public void loadFailed(String failed) {
        // Any presenter failure shows only a toast; the views keep whatever they already held.
        displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initMerchant(MerchantDetailEntity merchantDetailEntity) {
        entity = merchantDetailEntity;
        if (entity != null) {
            // The progress dialog is dismissed on every path, whether the entity is null, the
            // state fails or the call succeeds. Only a `VICTORY` state fills the header.
            if (entity.getState() == Constant.VICTORY) {
                dismisProgressDialog();
                if (!Utils.isStringEmpty(entity.getData().getShopEnvPath())) {
                    // The environment path is a comma-separated list, and only the first image
                    // becomes the background. For example, "a.jpg,b.jpg" loads
                    // `Utils.getImagePath("a.jpg")`.
                    String[] strPic = entity.getData().getShopEnvPath().split(",");
                    Glide.with(this).load(Utils.getImagePath(strPic[0].toString())).into(imgMerchantBg);
                }
                tvMerchantCount.setText(entity.getData().getCountNum() + "条评论");
                if (!Utils.isStringEmpty(entity.getData().getGoodRate().toString().trim())) {
                    tvMerchantRate.setText(entity.getData().getGoodRate().toString().trim());
                }
                ratingMerchant.setRating(Float.valueOf(entity.getData().getScore()));
                tvMerchantHead.setText(entity.getData().getShopName());
                // The province, city, county and street parts are joined with no separator between
                // them.
                tvMerchantAddress.setText(entity.getData().getShopProvinceName() + entity.getData().getShopCityName() + entity.getData().getShopCountyName()
                        + entity.getData().getShopAddress());
            } else {
                dismisProgressDialog();
            }
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void initSetCollectors(CollectionEntity entity) {
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                dismisProgressDialog();
                // The icon follows the server's "data" after a toggle: "0" shows the normal icon,
                // and any other value shows the selected icon.
                if (entity.getData().equals("0")) {
                    imgShopCollection.setImageResource(R.drawable.img_collection_normal);
                } else {
                    imgShopCollection.setImageResource(R.drawable.img_collection_selector);
                }
            } else {
                dismisProgressDialog();
            }
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void initGetCollectors(CollectionEntity entity) {
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                // The server's favourite flag replaces the local one, so the next tap on the
                // favourite row toggles from the real state.
                collection = entity.getData();
                // A value other than "0" or "1" leaves the icon as it was. `collection` still
                // holds that value, so the favourite tap then matches neither branch.
                if (collection.equals("1")) {
                    imgShopCollection.setImageResource(R.drawable.img_collection_selector);
                } else if (collection.equals("0")) {
                    imgShopCollection.setImageResource(R.drawable.img_collection_normal);
                }
            }
        }
    }

    @Override
    public void setPresenter(CollectionShopContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Request code 1 is the one the dial button uses. The record is checked again because the
        // grant can arrive after the activity's data has changed.
        if (requestCode == 1 && entity != null && entity.getData() != null) {
            Intent i = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + entity.getData().getContactPhone());
            i.setData(data);
            startActivity(i);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
