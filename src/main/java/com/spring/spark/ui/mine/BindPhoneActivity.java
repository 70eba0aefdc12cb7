/*
 * Binds a phone number to a WeChat-linked account. The launching intent supplies unionId, nickname
 * and headimgurl; the user then requests a verification code and submits the phone and code. The
 * presenter answers through getCode, validateCode and loadFailed. A successful code request starts
 * a 60-second countdown that locks the code button. A successful validation either logs in an
 * existing member or passes everything on to WritePasswordActivity to finish registration.
 */
package com.spring.spark.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.BindPhoneContract;
import com.spring.spark.entity.UserInfoEntity;
import com.spring.spark.entity.VerificationCodeEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.REditText;
import com.spring.spark.presenter.mine.BindPhonePresenter;
import com.spring.spark.ui.login.WritePasswordActivity;
import com.spring.spark.utils.Utils;

import java.util.HashMap;

/**
 * 类描述：绑定手机号码
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener,
        BindPhoneContract.View {
    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;

    private REditText mEdtBindPhone;// 手机号
    private MButton mBtnBindCode;// 获取验证码
    private REditText mEdtBindCode;// 验证码
    private MButton mBtnBindSubmit;// 提交绑定

    private BindPhoneContract.Presenter presenter;
    private CountDownTimer timer;// 验证码计时器

    private Intent intent;
    /**
     * initView replaces these defaults with getStringExtra results. Those are null for a missing
     * extra, so the values sent later can be null.
     */
    private String unionId = "";
    private String nickname = "";
    private String headimgurl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);

        initView();
    }

    @Override
    public void initView() {
        // The extras are read first, since both the submit parameters and the
        // WritePasswordActivity hand-off use them.
        intent = getIntent();
        unionId = intent.getStringExtra("unionId");
        nickname = intent.getStringExtra("nickname");
        headimgurl = intent.getStringExtra("headimgurl");
        presenter = new BindPhonePresenter(this);

        mImgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView) findViewById(R.id.txtTitle);
        mEdtBindPhone = (REditText) findViewById(R.id.edt_bind_phone);
        mBtnBindCode = (MButton) findViewById(R.id.btn_bind_code);
        mEdtBindCode = (REditText) findViewById(R.id.edt_bind_code);
        mBtnBindSubmit = (MButton) findViewById(R.id.btn_bind_submit);

        mTxtTitle.setText("绑定手机号码");

        mImgbtnBack.setOnClickListener(this);
        mBtnBindCode.setOnClickListener(this);
        mBtnBindSubmit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bind_code:// 获取验证码
                // Only emptiness is checked before the code request. The trimmed field is read
                // again for the parameter below.
                String phone = mEdtBindPhone.getText().toString().trim();
                if (Utils.isStringEmpty(phone)) {
                    displayToast("请输入手机号码", Constant.WARNING_CODE);
                    return;
                }

                HashMap<String, String> codeParams = new HashMap<>();
                codeParams.put("memberPhone", mEdtBindPhone.getText().toString().trim());
                // check and type are fixed values that go with every code request from this
                // screen.
                codeParams.put("check", "0");
                codeParams.put("type", "android 微信绑定手机号");
                presenter.getCode(codeParams);

                break;

            case R.id.btn_bind_submit:// 提交
                // Only the code is checked on submit. Whatever the phone field holds now is sent,
                // even if it was edited after the code was requested.
                final String bindphone = mEdtBindPhone.getText().toString().trim();
                final String code = mEdtBindCode.getText().toString().trim();
                if (Utils.isStringEmpty(code)) {
                    displayToast("请输入验证码", Constant.WARNING_CODE);
                    return;
                }

                HashMap<String, String> submitParams = new HashMap<>();
                submitParams.put("memberPhone", bindphone);
                submitParams.put("code", code);
                // The WeChat profile from the launching intent is sent along with the phone and
                // code.
                submitParams.put("headImage", headimgurl);
                submitParams.put("nickName", nickname);
                submitParams.put("wechatId", unionId);
                presenter.validateCode(submitParams);
                break;

            case R.id.imgbtn_back:
                this.finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void setPresenter(BindPhoneContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void getCode(VerificationCodeEntity entity) {
        // A null entity is ignored. A success state starts the countdown, and any other state
        // shows the server's message as a failure toast.
        if (null != entity) {
            if (entity.getState() == Constant.VICTORY) {
                getCountDown();
            } else {
                displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }

    @Override
    public void validateCode(VerificationCodeEntity entity) {
        if (entity.getState() == Constant.VICTORY) {
            // When hasMember is "1", a minimal user entity holding only the unionId and member id
            // is stored in BaseApplication. A "login" broadcast is then sent to registered
            // receivers before this screen closes.
            if (entity.getData().getHasMember().equals("1")) {
                UserInfoEntity userInfoEntity = new UserInfoEntity();
                userInfoEntity.setUnionId(unionId);
                UserInfoEntity.DataBean dataBean = new UserInfoEntity.DataBean();
                dataBean.setId(entity.getData().getMemberId());
                userInfoEntity.setData(dataBean);
                BaseApplication.setUserInfoEntity(userInfoEntity);
                BaseApplication.setUserUnion(userInfoEntity);
                Intent intent = new Intent("login");
                sendBroadcast(intent);
                finish();
            } else {
                // Otherwise the phone and code are re-read from the fields and handed, with the
                // profile, to WritePasswordActivity. The fields should therefore not change
                // between submit and the response.
                String bindPhone = mEdtBindPhone.getText().toString().trim();
                String code = mEdtBindCode.getText().toString().trim();
                Intent intent = new Intent(this, WritePasswordActivity.class);
                intent.putExtra("Phone", bindPhone);
                intent.putExtra("Code", code);
                intent.putExtra("unionId", unionId);
                intent.putExtra("nickname", nickname);
                intent.putExtra("headimgurl", headimgurl);
                startActivity(intent);
                finish();
            }
        } else {
            // A rejected code shows the server's message as a warning and leaves the screen open
            // for another try.
            displayToast(entity.getMessage(), Constant.WARNING_CODE);
        }

    }

    /**
     * 验证码计时器
     */
    private void getCountDown() {
        // The timer runs 60000 ms in total and ticks every 1000 ms. The button shows the remaining
        // milliseconds divided by 1000 with truncation, so 59400 ms reads "59s". CountDownTimer
        // fires its first tick right after start, so the button is disabled at once and cannot
        // start a second timer until onFinish.
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mBtnBindCode.setBackgroundColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.word_c7c7));
                mBtnBindCode.setEnabled(false);
                mBtnBindCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Restores the button's colour, enabled state and label so a new code can be
                // requested.
                mBtnBindCode.setBackgroundColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.word_b6f8));
                mBtnBindCode.setEnabled(true);
                mBtnBindCode.setText("获取验证码");
            }
        };
        timer.start();
    }

}
