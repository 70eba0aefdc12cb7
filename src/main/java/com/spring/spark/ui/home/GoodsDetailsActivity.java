/*
 * Shows a product's detail screen. The product id "gid" comes from the launching intent. The
 * presenter is asked for the details and for the first three reviews, and its results arrive in
 * initDetails and initEvaluate, which fill the image pager, prices, freight, shop block, review
 * list and the HTML description. Favorite ("collection") state is a "0"/"1" string: it is queried
 * once details exist, toggled by clicks, and kept in step through presenter callbacks. The buy and
 * spec actions build nested order maps for ConfirmOrderActivity, and the title bar fades from
 * transparent to opaque white as the scroll passes the pager's height.
 */
package com.spring.spark.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.home.GoodsDetailsContract;
import com.spring.spark.entity.CollectionEntity;
import com.spring.spark.entity.EvaluateListEntity;
import com.spring.spark.entity.GoodsDetailsEntity;
import com.spring.spark.entity.SKUGoodsDetailEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.presenter.home.GoodsDetailsPresenter;
import com.spring.spark.ui.login.LoginActivity;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.ui.shop.ConfirmOrderActivity;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.Utils;
import com.spring.spark.view.GradientScrollView;
import com.spring.spark.view.popup.SKUGoodsPopupwindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description: 商品详情
 */

public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener,
        GradientScrollView.onScrollChangedListener, GoodsDetailsContract.View {

    /**
     * Log tag, used when the cart request map is logged in saveShopCar.
     */
    private String TAG = GoodsDetailsActivity.class.getSimpleName();
    //---------------console(控制台)
    private LinearLayout layoutGoodsShop;
    private ImageButton imgMerchantBack;
    private MTextView txtMerchantTitle;
    private LinearLayout layoutShopCollection;
    private ImageView imgShopCollection;
    private MTextView tvShopCollection;
    private LinearLayout layoutGoodsShopcar, layoutGoodsBuy;
    //-------------内容
    private GradientScrollView scrollView;
    private ListView listView;
    private WebView webView;
    private MTextView tvGoodsMarket;
    /**
     * gid is the product id sent as "id" for details and as "goodId" for reviews; both come from
     * intent extras and are null if the extras are absent.
     */
    private String sId, gid;
    private RelativeLayout relativeMain, relativeTitle;
    /**
     * Height of the image pager, measured once after the first layout pass and used as the fade
     * distance in onScrollChanged; it stays 0 until then.
     */
    private int mHeight;
    private ViewPager viewPager;
    private MTextView tvGoodsPage;
    private MTextView tvGoodsTitle, tvGoodsPrice, tvGoodsOrginl, tvGoodsCount, tvGreightprice;
    private MTextView tvGoodsEvaluate, tvBuinessTitle, tvBuinessContent;
    private LinearLayout layoutFormat, layoutEvaluate, layoutBuiness;
    private ImageView imgBuinessLogo;
    private GoodsDetailsContract.Presenter presenter;
    /**
     * Stays null until initDetails receives a non-null entity, so every click path that reads
     * product data checks it first.
     */
    private GoodsDetailsEntity.DataBean mEntity;
    private EvaluateListAdapter adapter;
    /**
     * "1" means favorited and "0" means not. It starts at "0", flips as soon as the user clicks,
     * and is overwritten by the server value in initGetCollectors.
     */
    private String collection = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before loadData, because loadData reads the gid field that initView
        // sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsdetails);
        initView();
        loadData();
    }

    private void loadData() {
        // Detail request keyed by the product id.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", gid);

        HashMap<String, String> evelMap = new HashMap<>();
        evelMap.put("goodId", gid);
        evelMap.put("pageIndex", "1");
        // Reviews are fetched as page 1 with a page size of 3, so only a short preview is shown
        // here; the full list opens from layoutEvaluate.
        evelMap.put("pageSize", "3");

        // The presenter is created here, before either request, and click handlers that call it
        // depend on this having run in onCreate.
        presenter = new GoodsDetailsPresenter(this);
        presenter.getGoodsDetails(map);
        presenter.getEvaluateList(evelMap);
    }

    @Override
    public void initView() {
        sId = getIntent().getStringExtra("id");
        gid = getIntent().getStringExtra("gid");
        layoutFormat = (LinearLayout) findViewById(R.id.layout_format);
        tvGoodsEvaluate = (MTextView) findViewById(R.id.tv_goods_evaluate);
        relativeMain = (RelativeLayout) findViewById(R.id.goods_parent);
        layoutEvaluate = (LinearLayout) findViewById(R.id.layout_evaluate);
        relativeTitle = (RelativeLayout) findViewById(R.id.relative_main);
        imgMerchantBack = (ImageButton) findViewById(R.id.img_merchant_back);
        txtMerchantTitle = (MTextView) findViewById(R.id.txt_merchant_title);
        layoutShopCollection = (LinearLayout) findViewById(R.id.layout_shop_collection);
        imgShopCollection = (ImageView) findViewById(R.id.img_shop_collection);
        tvShopCollection = (MTextView) findViewById(R.id.tv_shop_collection);
        layoutGoodsShop = (LinearLayout) findViewById(R.id.layout_goods_shop);
        layoutGoodsShopcar = (LinearLayout) findViewById(R.id.layout_goods_car);
        layoutGoodsBuy = (LinearLayout) findViewById(R.id.layout_goods_buy);
        scrollView = (GradientScrollView) findViewById(R.id.goods_scrollview);
        listView = (ListView) findViewById(R.id.goods_listview);
        webView = (WebView) findViewById(R.id.goods_webview);
        tvGoodsMarket = (MTextView) findViewById(R.id.tv_goods_market);
        viewPager = (ViewPager) findViewById(R.id.goods_viewpager);
        tvGoodsPage = (MTextView) findViewById(R.id.tv_goods_page);
        tvGoodsTitle = (MTextView) findViewById(R.id.tv_goods_title);
        tvGoodsPrice = (MTextView) findViewById(R.id.tv_goods_price);
        tvGoodsOrginl = (MTextView) findViewById(R.id.tv_goods_orginl);
        tvGoodsCount = (MTextView) findViewById(R.id.tv_goods_count);
        tvGreightprice = (MTextView) findViewById(R.id.tv_goods_freightprice);
        layoutBuiness = (LinearLayout) findViewById(R.id.layout_buiness);
        imgBuinessLogo = (ImageView) findViewById(R.id.img_buiness_logo);
        tvBuinessTitle = (MTextView) findViewById(R.id.tv_buiness_title);
        tvBuinessContent = (MTextView) findViewById(R.id.tv_buiness_content);

        //功能事件
        layoutGoodsShop.setOnClickListener(this);
        imgMerchantBack.setOnClickListener(this);
        txtMerchantTitle.setText("商品详情");
        scrollView.addOnScrollChangedListener(this);
        layoutGoodsShopcar.setOnClickListener(this);
        layoutGoodsBuy.setOnClickListener(this);
        layoutFormat.setOnClickListener(this);
        layoutShopCollection.setOnClickListener(this);
        layoutBuiness.setOnClickListener(this);
        scrollView.smoothScrollTo(0, 20);
        // Measuring has to wait for layout, because viewPager.getHeight() returns 0 before the
        // first layout pass.
        relativeMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the height is captured only once even
                // though global layout fires repeatedly.
                relativeMain.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeight = viewPager.getHeight();
                // Applies the fade for the current scroll offset right away, so the title bar
                // matches the position before any scroll event arrives.
                onScrollChanged(scrollView.getScrollY());
            }
        });
    }

    //button click
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_merchant_back:
                finish();
                break;
            case R.id.layout_shop_collection:
                //取消收藏/收藏(0取消,1收藏)
                if (!Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    if (mEntity == null) {
                        break;
                    }
                    // When already favorited, a delete request goes out with isDelOrCollect "2";
                    // otherwise a collect request goes out with "1". Both use isPtOrShp "2".
                    if (collection.equals("1")) {
                        HashMap<String, String> no = new HashMap<>();
                        no.put("memberId", BaseApplication.getUserInfoEntity().getId());
                        no.put("scId", mEntity.getId());
                        no.put("isPtOrShp", "2");
                        no.put("isDelOrCollect", "2");
                        presenter.setCollectors(no);
                        // The local flag flips before the server replies, so a second quick click
                        // sends the opposite request; the icon changes only in initSetCollectors.
                        collection = "0";
                    } else if (collection.equals("0")) {
                        HashMap<String, String> yes = new HashMap<>();
                        yes.put("memberId", BaseApplication.getUserInfoEntity().getId());
                        yes.put("scId", mEntity.getId());
                        yes.put("isPtOrShp", "2");
                        yes.put("isDelOrCollect", "1");
                        presenter = new GoodsDetailsPresenter(this);
                        presenter.setCollectors(yes);
                        collection = "1";
                    }
                } else {
                    openNewActivity(LoginActivity.class);
                }
                break;
            case R.id.layout_goods_car:
                // Adds one unit of the default SKU. Unlike the favorite and buy paths, no login
                // check is made here.
                if (mEntity == null) {
                    break;
                }
                saveShopCar();
                break;
            case R.id.layout_goods_buy:
                // Logged-out users go to login through BaseApplication.gotoLogin. The order is
                // built only once details are loaded, and a tap before then does nothing.
                if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    BaseApplication.gotoLogin(this);
                } else if (mEntity != null) {
                    //构造提交订单参数
                    SKUGoodsDetailEntity bean = new SKUGoodsDetailEntity();
                    bean.setMap(orderParameter());
                    //执行意图
                    Intent buy = new Intent(this, ConfirmOrderActivity.class);
                    Bundle bundle = new Bundle();
                    // ConfirmOrderActivity receives the request map as "OrderArray" (with Flag 0)
                    // and a display summary as "OrderList"; the spec popup path uses the same
                    // keys.
                    buy.putExtra("Flag", 0);
                    buy.putExtra("OrderArray", bean);
                    bundle.putSerializable("OrderList", getHandBuy());
                    buy.putExtras(bundle);
                    startActivity(buy);
                }
                break;
            case R.id.layout_buiness:
                if (mEntity == null) {
                    break;
                }
                //进入商家店铺
                Intent intent2 = new Intent(this, MerchantDetailActivity.class);
                // The merchant screen is opened by shop id under the key "mchId".
                intent2.putExtra("mchId", mEntity.getMchShopId());
                startActivity(intent2);
                break;
            case R.id.layout_format:
                if (mEntity == null) {
                    break;
                }
                //选择规格立即购买
                SKUGoodsPopupwindow window = new SKUGoodsPopupwindow(this, mEntity);
                window.setOnClickListener(new SKUGoodsPopupwindow.SKUGoodsCallBack() {
                    @Override
                    public void setOnOrderBuy(SKUGoodsDetailEntity entity, HashMap<String, Object> orderList) {
                        //构造提交订单参数
                        SKUGoodsDetailEntity bean = new SKUGoodsDetailEntity();
                        bean.setMap(orderList);
                        //执行意图
                        Intent intent = new Intent(GoodsDetailsActivity.this, ConfirmOrderActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("Flag", 0);
                        intent.putExtra("OrderArray", bean);
                        bundle.putSerializable("OrderList", entity);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                // Anchored to the bottom of the window, centered horizontally.
                window.showAtLocation(layoutFormat, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    //执行添加到购物车
    private void saveShopCar() {
        // The quantity is fixed at 1, and skuAttrValueIds is taken from the loaded entity rather
        // than from a user selection.
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", BaseApplication.getUserInfoEntity().getId());
        map.put("spuId", mEntity.getId());
        map.put("skuAttrValueIds", mEntity.getSkuAttrValueIds());
        map.put("buyNum", "1");
        LogUtils.info(TAG, map);
        presenter.getShopCar(map);
    }

    //构建提交订单参数
    private HashMap<String, Object> orderParameter() {
        // Builds {memberId, orderType "1", submitAddrId "", orderList:[{mchShopId,
        // goodsList:[{spuId, skuAttrValueIds, buyNum "1"}]}]}, one shop holding one item. For
        // example, product 42 from shop 7 yields orderList:[{mchShopId:7, goodsList:[{spuId:42, …,
        // buyNum:"1"}]}].
        ArrayList<HashMap<String, String>> map1 = new ArrayList<>();
        HashMap<String, String> _gList = new HashMap<>();
        _gList.put("spuId", mEntity.getId());
        _gList.put("skuAttrValueIds", mEntity.getSkuAttrValueIds());
        _gList.put("buyNum", "1");
        map1.add(_gList);

        ArrayList<HashMap<String, Object>> map2 = new ArrayList<>();
        HashMap<String, Object> _oList = new HashMap<>();
        _oList.put("goodsList", map1);
        _oList.put("mchShopId", mEntity.getMchShopId());
        map2.add(_oList);

        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("memberId", BaseApplication.getUserInfoEntity().getId());
        map3.put("orderType", "1");
        map3.put("submitAddrId", "");
        map3.put("orderList", map2);
        return map3;
    }

    //直接购买需要的参数
    private SKUGoodsDetailEntity getHandBuy() {
        // Builds the summary that the confirm page shows for a direct purchase: shop, name, image,
        // freight, SKU names, the entity's price and a count of 1, matching the buyNum in
        // orderParameter.
        SKUGoodsDetailEntity sBean = new SKUGoodsDetailEntity();
        sBean.setMchShopId(mEntity.getMchShopId());
        sBean.setShopName(mEntity.getMchShopName());
        sBean.setGoodName(mEntity.getName());
        sBean.setGoodImage(mEntity.getSkuImg());
        sBean.setGoodfreight(mEntity.getFreightPrice());
        sBean.setGoodfreightAdd(mEntity.getFreightPriceAdd());
        sBean.setGoodSKUName(mEntity.getSkuNames());
        sBean.setGoodCounts(1);
        sBean.setGoodPrice(mEntity.getPrice());
        return sBean;
    }

    @Override
    public void setPresenter(GoodsDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        // Shows the failure message with the fail style; the progress dialog is not dismissed
        // here.
        displayToast(failed, Constant.FAIL_CODE);
    }

    //init data
    @Override
    public void initDetails(final GoodsDetailsEntity entity) {
        // A null entity only dismisses the progress dialog and leaves mEntity null, so the
        // favorite query below is skipped.
        if (entity != null) {
            dismisProgressDialog();
            mEntity = entity.getData();
            //商品图片
            if (!Utils.isStringEmpty(entity.getData().getImages())) {
                // The counter starts on the first image, for example "1/5" for five images.
                tvGoodsPage.setText("1/" + entity.getData().getImages().size());
                // Keeps two pages on each side of the current one alive, so nearby images are not
                // reloaded while swiping.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setAdapter(new PagerAdapter() {
                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        // Each page is a new ImageView stretched with FIT_XY. Glide loads the path
                        // resolved by Utils.getImagePath, and an empty path leaves the page blank.
                        ImageView view = new ImageView(GoodsDetailsActivity.this);
                        view.setScaleType(ImageView.ScaleType.FIT_XY);
                        if (!Utils.isStringEmpty(entity.getData().getImages())) {
                            if (!Utils.isStringEmpty(entity.getData().getImages().get(position).getImgPath())) {
                                Glide.with(GoodsDetailsActivity.this).load(Utils.getImagePath(entity.getData().getImages().get(position).getImgPath())).into(view);
                            }
                        }
                        container.addView(view);
                        return view;
                    }

                    @Override
                    public int getCount() {
                        return entity.getData().getImages().size();
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        // Drops the page view that instantiateItem added, keeping the container in
                        // step with the pager.
                        container.removeView((View) object);
                    }
                });
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // The counter is updated during scrolling from the leftmost visible page.
                        // Swiping from page 0 to 1 with five images shows "1/5" until page 1
                        // settles at offset 0, then "2/5".
                        tvGoodsPage.setText(position + 1 + "/" + entity.getData().getImages().size());
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
            //商品描述
            tvGoodsTitle.setText(entity.getData().getName());
            tvGoodsOrginl.setText("¥" + entity.getData().getMarketPrice());
            tvGoodsPrice.setText("¥" + entity.getData().getPrice());
            tvGoodsMarket.setText("¥" + entity.getData().getPrice());
            // Strikes through the market price so it reads as the original price next to the
            // selling price.
            tvGoodsOrginl.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // An isfreight value of 2 shows the free-shipping label. Any other value shows the
            // base freight plus the per-extra-item increase, for example "¥10,增加一件商品增加2元".
            if (entity.getData().getIsfreight() == 2) {
                tvGreightprice.setText("免运费");
            } else {
                tvGreightprice.setText("¥" + entity.getData().getFreightPrice()
                        + ",增加一件商品增加" + entity.getData().getFreightPriceAdd() + "元");
            }
            tvGoodsCount.setText(entity.getData().getSales() + "件");
            //商家信息
            if (!Utils.isStringEmpty(entity.getData().getMchShopLogo())) {
                Glide.with(this).load(Utils.getImagePath(entity.getData().getMchShopLogo())).into(imgBuinessLogo);
            }
            tvBuinessTitle.setText(entity.getData().getMchShopName());
            tvBuinessContent.setText("共售商品" + entity.getData().getMchShopGoodsCount() + "件");
            //商品评价
            tvGoodsEvaluate.setText("商品评价 (" + entity.getData().getCommentCount() + ")");
            // Opens the full review list for the same gid.
            layoutEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GoodsDetailsActivity.this, EvaluateListActivity.class);
                    intent.putExtra("goodId", gid);
                    startActivity(intent);
                }
            });
            //商品详情
            setWebView(entity.getData().getContent());
            // This replaces the listener set in initView. The shared onClick has no case for this
            // view, so taps do nothing before details load.
            layoutGoodsShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入商家店铺
                    Intent intent = new Intent(GoodsDetailsActivity.this, MerchantDetailActivity.class);
                    intent.putExtra("mchId", entity.getData().getMchShopId());
                    startActivity(intent);
                }
            });
        } else {
            dismisProgressDialog();
        }
        //获取收藏
        if (mEntity != null) {
            HashMap<String, String> coll = new HashMap<>();
            coll.put("memberId", BaseApplication.getUserInfoEntity().getId());
            coll.put("scId", mEntity.getId());
            coll.put("isPtOrShp", "2");
            presenter.getCollectors(coll);
        }
    }

    //load webview
    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView(String content) {
        WebSettings webset = webView.getSettings();
        // Pages are never taken from cache, JavaScript runs, and content is fitted to a single
        // column.
        webset.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webset.setJavaScriptEnabled(true);
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs containing "action" send the WebView back, and every other URL loads inside
                // the same WebView. Returning true tells WebView the load was handled here.
                if (url.contains("action")) {
                    webView.goBack();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

        });
        // The description HTML is first passed through Utils.transHtmltext and loaded with a null
        // base URL, so relative links have no origin.
        webView.loadDataWithBaseURL(null, Utils.transHtmltext(content), "text/html", "utf-8", null);
    }

    //初始化评价数据
    @Override
    public void initEvaluate(EvaluateListEntity entity) {
        // The progress dialog is dismissed on every branch, but the adapter is created only when
        // the data check passes, so an empty result leaves the list without an adapter.
        if (entity != null) {
            if (!Utils.isStringEmpty(entity.getData())) {
                dismisProgressDialog();
                adapter = new EvaluateListAdapter(this);
                adapter.setData(entity.getData());
                listView.setAdapter(adapter);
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
            dismisProgressDialog();
            // The icon follows the server's returned data, not the local collection flag, so a
            // rejected request leaves the old icon.
            if (entity.getState() == Constant.VICTORY) {
                if (entity.getData().equals("1")) {
                    imgShopCollection.setImageResource(R.drawable.img_collection_selector);
                    displayToast("收藏成功", Constant.SUCCESS_CODE);
                } else {
                    imgShopCollection.setImageResource(R.drawable.img_collection_normal);
                    displayToast("取消收藏", Constant.FAIL_CODE);
                }
            }
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void initGetCollectors(CollectionEntity entity) {
        // Adopts the server value. A value other than "0" or "1" leaves the icon unchanged, and
        // the favorite click then takes neither branch.
        if (entity != null && entity.getState() == Constant.VICTORY) {
            collection = entity.getData();
            if (collection.equals("1")) {
                imgShopCollection.setImageResource(R.drawable.img_collection_selector);
            } else if (collection.equals("0")) {
                imgShopCollection.setImageResource(R.drawable.img_collection_normal);
            }
        }
    }

    //反馈是否添加成功
    @Override
    public void initShopCar(ServiceMessageEntity entity) {
        // On failure the server message is shown; a null entity shows nothing.
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                displayToast("添加成功", Constant.SUCCESS_CODE);
            } else {
                displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }


    @Override
    public void onScrollChanged(int y) {
        // The alpha scales linearly with y over mHeight. With mHeight 600 and y 150, scale is 0.25
        // and alpha is (int) 63.75 = 63. While mHeight is still 0, any y > 0 falls into the fully
        // opaque branch.
        if (y <= 0) {
            // Fully transparent at the top, with white title text.
            relativeTitle.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
            txtMerchantTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (y > 0 && y <= mHeight) {
            float scale = (float) y / mHeight;
            float alpha = (255 * scale);
            txtMerchantTitle.setTextColor(Color.argb((int) alpha, 0, 0, 10));
            relativeTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            // Past the pager height the bar is opaque white and the title is its near-black color
            // at full alpha.
            txtMerchantTitle.setTextColor(Color.argb((int) 255, 0, 0, 10));
            relativeTitle.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
        }
    }

}
