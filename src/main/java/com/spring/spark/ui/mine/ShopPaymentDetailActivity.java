/*
 * Loads and shows the details of one in-store payment order. initView reads orderId from the
 * launching intent and binds the views. loadData then shows a progress dialog and asks a new
 * StorePayOrderPresenter for the order, using a map that holds only orderId. The presenter answers
 * through the contract: initListData keeps the entity and fills the fields, while loadFailed
 * closes the dialog and shows the error. The enter-shop button uses the kept entity to open
 * MerchantDetailActivity with the order's shop id.
 */
package com.spring.spark.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.StorePayOrderContract;
import com.spring.spark.entity.StorePayOrderInfoEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.presenter.mine.StorePayOrderPresenter;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.utils.CircleImageView;
import com.spring.spark.utils.Utils;

import java.util.HashMap;

/**
 * 到店消费支付详情
 */

public class ShopPaymentDetailActivity extends BaseActivity implements View.OnClickListener, StorePayOrderContract.View {

    private ImageButton imgbtnBack; //返回按钮
    private MTextView txtTitle; //标题内容
    /**
     * Created in loadData, and setPresenter can also replace it.
     */
    private StorePayOrderContract.Presenter presenter;
    private MTextView tvStoreTitle; //商户名称
    private MButton btnStoreShop;   //进入商铺
    private MTextView tvStoreNumber;    //订单号
    private MTextView tvStorePrice; //支付金额
    private MTextView tvStorePoint; //获得分数
    private MTextView tvStoreType;  //支付方式
    private MTextView tvStoreTime;  //创建时间
    private CircleImageView imgStorePicture;    //商户logo
    private LinearLayout layoutStoreLogo;   //LOGO背景
    /**
     * Null until initListData receives a response. The shop button checks it before navigating.
     */
    private StorePayOrderInfoEntity entity; //实体类
    /**
     * Read from the intent extra named orderId, which ShopPaymentFragment fills with the tapped
     * row's id.
     */
    private String orderId; //订单号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoppayment_detail);
        initView();
        loadData();
    }

    @Override
    public void initView() {
        // Read before the views are bound, so loadData, which runs after initView, can send it.
        orderId = getIntent().getStringExtra("orderId");    //获取订单号
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        imgStorePicture = (CircleImageView) findViewById(R.id.img_store_picture);
        tvStoreTitle = (MTextView) findViewById(R.id.tv_store_title);
        tvStoreNumber = (MTextView) findViewById(R.id.tv_store_number);
        tvStorePrice = (MTextView) findViewById(R.id.tv_store_price);
        tvStorePoint = (MTextView) findViewById(R.id.tv_store_point);
        tvStoreType = (MTextView) findViewById(R.id.tv_store_type);
        tvStoreTime = (MTextView) findViewById(R.id.tv_store_time);
        btnStoreShop = (MButton) findViewById(R.id.btn_store_shop);
        layoutStoreLogo = (LinearLayout) findViewById(R.id.layout_store_logo);

        // Moves the logo background to the top of its parent's drawing order, so it draws over the
        // views that overlap it.
        layoutStoreLogo.bringToFront();

        imgbtnBack.setOnClickListener(this);
        txtTitle.setText("到店付订单详情");
        btnStoreShop.setOnClickListener(this);
    }

    /**
     * 通过订单号获取相应订单详情
     */
    private void loadData() {
        // The dialog is closed in initListData or loadFailed.
        showProgressDialog(null);
        HashMap<String, String> map = new HashMap<>();
        // The request carries only this key. If the intent has no orderId extra, getStringExtra
        // returns null and null is sent.
        map.put("orderId", orderId);

        presenter = new StorePayOrderPresenter(this);
        presenter.getDataList(map);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;

            case R.id.btn_store_shop:
                //订单详情尚未加载时不跳转
                if (entity == null) {
                    break;
                }
                Intent intent = new Intent(this, MerchantDetailActivity.class);
                // The shop id comes from the loaded order, not from the intent, which is why the
                // button waits for entity.
                intent.putExtra("mchId", entity.getData().getShopId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setPresenter(StorePayOrderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        dismisProgressDialog();
        displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initListData(StorePayOrderInfoEntity storePayOrderInfoEntity) {
        entity = storePayOrderInfoEntity;
        if (entity != null) {
            dismisProgressDialog();

            // With no logo path, the image view keeps whatever the layout gave it.
            if (!Utils.isStringEmpty(entity.getData().getLogoPath())) {
                Glide.with(this).load(Utils.getImagePath(entity.getData().getLogoPath())).into(imgStorePicture);     //商户LOGO
            }
            tvStoreTitle.setText(entity.getData().getShopName());   //商户名称
            tvStoreNumber.setText(entity.getData().getOrderId());   //订单号
            tvStorePrice.setText("¥" + entity.getData().getAmount());   //支付金额
            tvStorePoint.setText(String.valueOf(entity.getData().getRightNowJF())); //获取积分
            tvStoreType.setText(entity.getData().getOrderType());   //支付方式
            // Text fields are filled only here, once per successful load.
            tvStoreTime.setText(entity.getData().getCreateTime());  //创建时间
        } else {
            dismisProgressDialog();
        }
    }
}
