/*
 * Shows the confirmation screen for a paid order. It fills in the payment method and amount from
 * static fields on BaseApplication, which must be set before this activity starts. It offers a
 * back button that finishes the activity and a button that opens the order list.
 */
package com.spring.spark.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RButton;
import com.spring.spark.ui.mine.OrderListActivity;

public class OrderSuccessActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private MTextView tvOrderPay;
    private MTextView tvOrderMoney;
    private RButton btnOrderSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordersuccess);
        initView();
    }

    @Override
    public void initView() {
        imgbtnBack = findViewById(R.id.imgbtn_back);
        txtTitle = findViewById(R.id.txtTitle);
        tvOrderPay = findViewById(R.id.tv_order_success_pay);
        tvOrderMoney = findViewById(R.id.tv_order_success_money);
        btnOrderSubmit = findViewById(R.id.btn_order_success_submit);

        // Both values are read once, at creation, so later changes to the static fields do not
        // update the screen.
        tvOrderPay.setText(BaseApplication.payMethod);
        tvOrderMoney.setText(BaseApplication.payMoney);

        imgbtnBack.setOnClickListener(this);
        txtTitle.setText("订单支付成功");
        btnOrderSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;

            case R.id.btn_order_success_submit:
                // This activity is not finished here, so returning from the order list lands back
                // on this screen.
                Intent intent = new Intent(this, OrderListActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
