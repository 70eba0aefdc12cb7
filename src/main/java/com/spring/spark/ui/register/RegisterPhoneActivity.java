/*
 * First registration screen. It reads an optional upperId extra and asks for a phone number; once
 * Utils confirms the number is non-empty and valid, it opens RegisterVerificationActivity with
 * "Phone" and "upperId" extras and finishes itself. A validation failure shows a toast and keeps
 * the user on this screen.
 */
package com.spring.spark.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.REditText;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;

 /**
 * 用户-手机号码 输入
 */

public class RegisterPhoneActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    private RTextView mTvTitle1;
    private RTextView mTvTitle2;
    private RTextView mTvTitle3;
    private REditText mEdtNumber;
    private MButton mBtnSendcode;
    /**
     * Holds the launching intent from initView; onClick builds a separate local Intent for the
     * next screen.
     */
    private Intent intent;
    private String upperId = "";

    @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_register_phone);
        initView();
    }

     @Override
     public void initView() {
         intent = getIntent();
         // Becomes null when the extra is absent, replacing the empty default.
         upperId = intent.getStringExtra("upperId");
         mImgbtnBack = findViewById(R.id.imgbtn_back);
         mTxtTitle = findViewById(R.id.txtTitle);
         mTvTitle1 = findViewById(R.id.tv_register_title1);
         mTvTitle2 = findViewById(R.id.tv_register_title2);
         mTvTitle3 = findViewById(R.id.tv_register_title3);
         mEdtNumber = findViewById(R.id.edt_phone_number);
         mBtnSendcode = findViewById(R.id.btn_phone_sendcode);

         //填充Title标题
         mTxtTitle.setText("注册");

         //返回按钮可见性
         mImgbtnBack.setVisibility(View.VISIBLE);

         //设置点击事件
         mImgbtnBack.setOnClickListener(this);
         mBtnSendcode.setOnClickListener(this);
    }

     @Override
     public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.btn_phone_sendcode:
                String phoneNumber = mEdtNumber.getText().toString().trim();
                // 判断是否为空
                if (Utils.isStringEmpty(phoneNumber)) {
                    displayToast("请输入手机号码", Constant.WARNING_CODE);
                } else {
                    // 判断手机号码是否合法
                    if (!Utils.isPhoneNumber(phoneNumber)) {
                        displayToast("输入的手机号码不合法", Constant.FAIL_CODE);
                    } else {
                        Intent intent = new Intent(this, RegisterVerificationActivity.class);
                        intent.putExtra("Phone", phoneNumber);
                        intent.putExtra("upperId",upperId);
                        startActivity(intent);
                        // Finishing after startActivity removes this screen from the back stack,
                        // so Back from the next screen does not return here.
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }
}
