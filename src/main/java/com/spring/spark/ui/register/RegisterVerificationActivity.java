/*
 * Second registration screen, which takes the phone number and upperId extras. The obtain button
 * calls the RegisterCodePresenter's getListData; setParameter fills a CommonalityEntity with the
 * phone and fixed check and type values, and a successful reply in initListData starts a 60-second
 * countdown that keeps the button disabled. The submit button sends the phone and code as a map to
 * checkCode behind a progress dialog. A successful check forwards phone, code and upperId to
 * RegisterPasswordActivity before this screen finishes, while failures appear as toasts.
 */
package com.spring.spark.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.register.RegisterCodeContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.VerificationCodeEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RButton;
import com.spring.spark.fonts.REditText;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.presenter.register.RegisterCodePresenter;
import com.spring.spark.utils.Utils;

import java.util.HashMap;

 /**
 * 用户-获取验证码 输入
 */

public class RegisterVerificationActivity extends BaseActivity implements View.OnClickListener, RegisterCodeContract.View {

    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    private RTextView mTvTitle1;
    private RTextView mTvTitle2;
    private RTextView mTvTitle3;
    private REditText mEdtCode;
    private RButton mBtnObtain;
    private MButton mBtnSubmit;
    private RegisterCodeContract.Presenter presenter;
    private String phoneNumber;
    /**
     * Holds the running countdown; a new timer is created each time a send succeeds.
     */
    private CountDownTimer timer;
    private String upperId = "";

    @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_register_verify);
        initView();
        // getData recolors views that initView has looked up, so it must run second.
        getData();
    }

     @Override
     public void initView() {
         phoneNumber = getIntent().getStringExtra("Phone");
         upperId = getIntent().getStringExtra("upperId");
         mImgbtnBack = findViewById(R.id.imgbtn_back);
         mTxtTitle = findViewById(R.id.txtTitle);
         mTvTitle1 = findViewById(R.id.tv_register_title1);
         mTvTitle2 = findViewById(R.id.tv_register_title2);
         mTvTitle3 = findViewById(R.id.tv_register_title3);
         mEdtCode = findViewById(R.id.edt_verify_code);
         mBtnObtain = findViewById(R.id.btn_verify_obtain);
         mBtnSubmit = findViewById(R.id.btn_verify_submit);

         //填充Title标题
         mTxtTitle.setText("注册");

         //点击事件
         mImgbtnBack.setOnClickListener(this);
         mBtnSubmit.setOnClickListener(this);
         mBtnObtain.setOnClickListener(this);
    }

     public void getData() {
         //实例化Presenter
         presenter = new RegisterCodePresenter(this);

         mTvTitle1.setTextColor(ContextCompat.getColor(this, R.color.word_0000));
         // Colors the first and second step labels from color resources.
         mTvTitle2.setTextColor(ContextCompat.getColor(this, R.color.word_62a5));

    }

     @Override
     public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.btn_verify_obtain:
                // No local check guards this call; the countdown disables the button only after a
                // successful send.
                presenter.getListData();
                break;
            case R.id.btn_verify_submit:
                String code = mEdtCode.getText().toString().trim();
                // 判断是否为空
                if (Utils.isStringEmpty(code)) {
                    displayToast("请填写验证码", Constant.WARNING_CODE);
                } else {
                    // 上传信息
                    HashMap<String,String> map = new HashMap<>();
                    map.put("memberPhone",phoneNumber);
                    map.put("code",code);
                    // The dialog opened here is dismissed by checkCode on a reply or by loadFailed
                    // on an error.
                    showProgressDialog(null);
                    presenter.checkCode(map);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(RegisterCodeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void getCountDown() {
        //开启验证码按钮倒计时
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The background change and disabling repeat on each tick, so the button stays
                // locked for the whole countdown.
                mBtnObtain.setBackgroundColor(ContextCompat.getColor(RegisterVerificationActivity.this,R.color.word_c7c7));
                mBtnObtain.setEnabled(false);
                mBtnObtain.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Restores the color, the enabled state and the original label, so a new code can
                // be requested.
                mBtnObtain.setBackgroundColor(ContextCompat.getColor(RegisterVerificationActivity.this,R.color.word_b6f8));
                mBtnObtain.setEnabled(true);
                mBtnObtain.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void loadFailed(String failed) {
        dismisProgressDialog();
        displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initListData(VerificationCodeEntity entity) {
        // A null reply is ignored silently, and no countdown starts.
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                displayToast("已发送", Constant.SUCCESS_CODE);
                getCountDown();
            } else {
                displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }

    @Override
    public void checkCode(VerificationCodeEntity entity) {
        dismisProgressDialog();
        if (entity.getState() == Constant.VICTORY){
            // The code is read from the field again at reply time and passed on, because the
            // password screen sends it with the registration.
            String code = mEdtCode.getText().toString().trim();
            Intent intent = new Intent(this, RegisterPasswordActivity.class);
            intent.putExtra("Phone",phoneNumber);
            intent.putExtra("Code",code);
            intent.putExtra("upperId",upperId);
            startActivity(intent);
            finish();
        }else {
            displayToast(entity.getMessage(),Constant.WARNING_CODE);
        }
    }

    @Override
    public CommonalityEntity setParameter() {
        CommonalityEntity entity = new CommonalityEntity();
        entity.setMemberPhone(phoneNumber);
        // Sets the fixed check value and type label alongside the phone number for the code
        // request.
        entity.setCheck("2");
        entity.setType("Android新用户注册");
        return entity;
    }
}
