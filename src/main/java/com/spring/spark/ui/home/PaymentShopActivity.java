/*
 * Lets a signed-in member pay a merchant an entered amount by Alipay, WeChat or points. On create,
 * initView reads the merchant id and rate from the launching Intent. loadData then asks
 * MerchantDetailPresenter for the merchant, which answers through initMerchant or loadFailed to
 * fill in the logo, name, return rate and points limit. The three payment rows act as a single
 * choice, and the submit button routes by the checked box: Alipay and WeChat each request an order
 * from the server through RetrofitUtil and pass it to their SDK, while points open a password
 * popup. Alipay's result comes back from a worker thread through mHandler, which opens
 * OrderSuccessActivity on success.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.merchant.MerchantDetailContract;
import com.spring.spark.entity.AlipayEntity;
import com.spring.spark.entity.MerchantDetailEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MEditText;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.presenter.merchant.MerchantDetailPresenter;
import com.spring.spark.utils.RetrofitUtil;
import com.spring.spark.utils.Utils;
import com.spring.spark.view.popup.PaymentPwdPopupwindow;
import com.spring.spark.wxapi.WXPayEntity;
import com.spring.spark.wxapi.WXTools;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述：商店支付页面
 */

public class PaymentShopActivity extends BaseActivity implements MerchantDetailContract.View, View.OnClickListener {

    /**
     * Hint showing the member's points limit; it is filled from merchant data and made visible
     * only while the points option is selected.
     */
    private MTextView tvLimit;
    private LinearLayout layoutPaymentWechat, layoutPaymentAlipay, layoutPaymentIntegral;
    private ImageButton imgbtnBack;
    private CheckBox chkPayshopWechat, chkPayshopIntegral, chkpayshopalipay;
    private MButton btnPayshopSubmit;
    private ImageView imgPayshopLogo;
    private RTextView tvPayshopTitle;
    private MEditText edtPayshopMoney;
    private MTextView txtTitle, tv_rate;
    /**
     * Merchant id and return rate from the launching Intent's "mchId" and "rate" extras; mchId
     * keys the detail request and is sent as "mchShopId" in each payment request.
     */
    private String mchId, rate;
    /**
     * Presenter that fetches merchant details; loadData creates a new instance each time it runs,
     * and setPresenter can also replace it.
     */
    private MerchantDetailContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentshop);
        // initView must run first, because it reads mchId from the Intent and loadData then puts
        // that value into the request.
        initView();
        loadData();
    }

    /**
     * Shows a progress dialog that initMerchant or loadFailed dismisses. If the request reaches
     * neither, the dialog stays open.
     */
    private void loadData() {
        //显示进度弹窗
        showProgressDialog(null);
        HashMap<String, String> map = new HashMap<>();
        map.put("mchId", mchId);
        map.put("memberId", BaseApplication.getUserInfoEntity().getId());
        //创建P层
        presenter = new MerchantDetailPresenter(this);
        // The answer arrives later through initMerchant or loadFailed on this view.
        presenter.getMerchantList(map);
    }

    @Override
    public void initView() {
        mchId = getIntent().getStringExtra("mchId");
        rate = getIntent().getStringExtra("rate");
        imgbtnBack = findViewById(R.id.imgbtn_back);
        txtTitle = findViewById(R.id.txtTitle);
        imgPayshopLogo = findViewById(R.id.img_payshop_logo);
        tvPayshopTitle = findViewById(R.id.tv_payshop_title);
        edtPayshopMoney = findViewById(R.id.edt_payshop_money);
        tvLimit = findViewById(R.id.tv_limit);

        chkPayshopWechat = findViewById(R.id.chk_payshop_wechat);
        chkPayshopIntegral = findViewById(R.id.chk_payshop_integral);
        chkpayshopalipay = findViewById(R.id.chk_payshop_alipay);
        btnPayshopSubmit = findViewById(R.id.btn_payshop_submit);
        layoutPaymentWechat = findViewById(R.id.layout_payment_wechat);
        layoutPaymentAlipay = findViewById(R.id.layout_payment_alipay);
        layoutPaymentIntegral = findViewById(R.id.layout_payment_integral);
        tv_rate = findViewById(R.id.tv_rate);

        txtTitle.setText("确认下单");
        // Shows the rate from the Intent until initMerchant replaces it with the server's value; a
        // missing extra is concatenated as the text "null".
        tv_rate.setText("备注：本店返还比例是" + rate + "%");
        imgbtnBack.setOnClickListener(this);
        // WeChat is the starting choice, which is why the points limit starts hidden.
        chkPayshopWechat.setChecked(true);
        tvLimit.setVisibility(View.INVISIBLE);
        btnPayshopSubmit.setOnClickListener(this);
        layoutPaymentWechat.setOnClickListener(this);
        layoutPaymentAlipay.setOnClickListener(this);
        layoutPaymentIntegral.setOnClickListener(this);
    }

    @Override
    public void setPresenter(MerchantDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        // Closes the dialog opened in loadData before showing the error.
        dismisProgressDialog();
        displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initMerchant(MerchantDetailEntity list) {
        // Every branch closes the progress dialog, but only a non-null result whose state equals
        // Constant.VICTORY updates the views.
        if (list != null) {
            if (list.getState() == Constant.VICTORY) {
                //消除弹窗
                dismisProgressDialog();
                // Glide loads the logo only when a path is present; otherwise the layout's own
                // image stays.
                if (!Utils.isStringEmpty(list.getData().getLogoPath()))
                    Glide.with(this).load(Utils.getImagePath(list.getData().getLogoPath())).into(imgPayshopLogo);
                tvPayshopTitle.setText(list.getData().getShopName());
                tv_rate.setText("备注：本店返还比例是" + list.getData().getBili() + "%");
                // The limit text is set here even though tvLimit stays hidden until the points row
                // is chosen.
                tvLimit.setText(list.getData().getMemberPointLimit());
            } else {
                //消除弹窗
                dismisProgressDialog();
            }
        } else {
            //消除弹窗
            dismisProgressDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back:
                // Hides the keyboard that may be open for the amount field before closing the
                // screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtPayshopMoney.getWindowToken(), 0);
                finish();
                break;
            // Each payment row checks its own box and clears the other two, and only the points
            // row shows the limit text.
            case R.id.layout_payment_wechat:
                tvLimit.setVisibility(View.INVISIBLE);
                chkPayshopWechat.setChecked(true);
                chkpayshopalipay.setChecked(false);
                chkPayshopIntegral.setChecked(false);
                break;
            case R.id.layout_payment_alipay:
                tvLimit.setVisibility(View.INVISIBLE);
                chkPayshopWechat.setChecked(false);
                chkpayshopalipay.setChecked(true);
                chkPayshopIntegral.setChecked(false);
                break;
            case R.id.layout_payment_integral:
                tvLimit.setVisibility(View.VISIBLE);
                chkPayshopWechat.setChecked(false);
                chkpayshopalipay.setChecked(false);
                chkPayshopIntegral.setChecked(true);
                break;
            case R.id.btn_payshop_submit:
                // A member with an empty id is sent to login instead of paying.
                if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    BaseApplication.gotoLogin(this);
                } else {
                    final String acpount = edtPayshopMoney.getText().toString().trim();
                    // Only emptiness is checked, so any non-empty text, such as "12.50", goes to
                    // the server exactly as typed.
                    if (Utils.isStringEmpty(acpount)) {
                        displayToast("请输入消费金额", Constant.WARNING_CODE);
                    } else {
                        // The first checked box, in the order Alipay, WeChat, points, decides the
                        // method; if none is checked, submitting does nothing.
                        if (chkpayshopalipay.isChecked()) {
                            // The method and amount are stored in BaseApplication's static fields,
                            // outside this activity, before the request is sent.
                            BaseApplication.payMethod = "支付宝支付";
                            BaseApplication.payMoney = edtPayshopMoney.getText().toString().trim();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("mchShopId", mchId);
                            map.put("amount", acpount);
                            map.put("memberId", BaseApplication.getUserInfoEntity().getId());
                            map.put("tradeType", "APP");
                            // Asks the server to create an Alipay order. Retrofit runs this
                            // callback on the main thread, so toasts can be shown directly.
                            RetrofitUtil.initRequestURL().toShopAlipay(map).enqueue(new Callback<AlipayEntity>() {
                                @Override
                                public void onResponse(Call<AlipayEntity> call, Response<AlipayEntity> response) {
                                    AlipayEntity entity = response.body();
                                    if (entity != null) {
                                        if (entity.getState() == Constant.VICTORY) {
                                            // payV2 blocks until the user leaves the Alipay flow,
                                            // so it runs on a new thread rather than the main one.
                                            Runnable payRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    //构造PayTask 对象
                                                    PayTask alipay = new PayTask(PaymentShopActivity.this);
                                                    //调用payV2方法获取支付结果
                                                    Map<String, String> result = alipay.payV2(entity.getData(), true);
                                                    // The result map is sent as message 1 so that
                                                    // mHandler handles it on the main thread.
                                                    Message msg = new Message();
                                                    msg.what = 1;
                                                    msg.obj = result;
                                                    mHandler.sendMessage(msg);
                                                }
                                            };
                                            Thread payThread = new Thread(payRunnable);
                                            payThread.start();
                                        } else {
                                            displayToast(entity.getMessage(), Constant.WARNING_CODE);
                                        }
                                    } else {
                                        displayToast("支付失败", Constant.FAIL_CODE);
                                    }
                                }

                                @Override
                                public void onFailure(Call<AlipayEntity> call, Throwable t) {

                                }
                            });
                        } else if (chkPayshopWechat.isChecked()) {
                            BaseApplication.payMethod = "微信支付";
                            BaseApplication.payMoney = edtPayshopMoney.getText().toString().trim();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("mchShopId", mchId);
                            map.put("amount", acpount);
                            map.put("memberId", BaseApplication.getUserInfoEntity().getId());
                            map.put("tradeType", "APP");
                            // Sends the same request fields as the Alipay branch; a successful
                            // order is passed to WXTools.wx_pay, and this screen shows no further
                            // result for that payment.
                            RetrofitUtil.initRequestURL().toShopWechatpay(map).enqueue(new Callback<WXPayEntity>() {
                                @Override
                                public void onResponse(Call<WXPayEntity> call, Response<WXPayEntity> response) {
                                    WXPayEntity entity = response.body();
                                    if (entity != null) {
                                        if (entity.getState() == Constant.VICTORY) {
                                            WXTools.wx_pay(PaymentShopActivity.this, entity);
                                        } else {
                                            displayToast(entity.getMessage(), Constant.WARNING_CODE);
                                        }
                                    } else {
                                        displayToast("支付失败", Constant.FAIL_CODE);
                                    }
                                }

                                @Override
                                public void onFailure(Call<WXPayEntity> call, Throwable t) {
                                    // A network failure shows the Throwable's text in the toast.
                                    displayToast(t.toString(), Constant.FAIL_CODE);
                                }
                            });

                        } else if (chkPayshopIntegral.isChecked()) {
                            BaseApplication.payMethod = "积分支付";
                            BaseApplication.payMoney = edtPayshopMoney.getText().toString().trim();
                            // Points payment creates no server order here. The popup receives the
                            // merchant id, member id and amount and collects the password.
                            PaymentPwdPopupwindow payfor = new PaymentPwdPopupwindow(PaymentShopActivity.this, mchId, BaseApplication.getUserInfoEntity().getId(), acpount);
                            payfor.showAtLocation(btnPayshopSubmit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 用来处理支付宝的回调数据的Handler
     */
    private Handler mHandler = new Handler() {
        // The handler is built during activity construction on the main thread, so messages are
        // handled there; it ignores msg.what and treats every message as an Alipay result map.
        @Override
        public void handleMessage(Message msg) {
            HashMap<String, String> map = (HashMap<String, String>) msg.obj;
            // Only a resultStatus of "9000" opens OrderSuccessActivity; any other value shows a
            // failure toast.
            if (map.get("resultStatus").equals("9000")) {
                //跳转到支付成功页面
                Intent intent = new Intent(PaymentShopActivity.this, OrderSuccessActivity.class);
                startActivity(intent);
                displayToast("支付成功", Constant.SUCCESS_CODE);
            } else {
                displayToast("支付失败", Constant.FAIL_CODE);
            }
        }
    };
}
