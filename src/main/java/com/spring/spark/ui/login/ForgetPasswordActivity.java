/*
 * Lets the user request a verification code for a phone number, then checks that code before
 * moving on to password reset. Button clicks check the input and call the presenter. Results come
 * back through initListData when a code is sent and through checkCode when a code is checked. A
 * successful send starts a 60-second countdown that locks the code button. A successful check
 * passes the phone and code to ResetPasswordActivity and closes this screen.
 */
package com.spring.spark.ui.login;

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
import com.spring.spark.fonts.REditText;
import com.spring.spark.presenter.register.RegisterCodePresenter;
import com.spring.spark.utils.Utils;

import java.util.HashMap;

/**
 * 找回密码
 */

public class ForgetPasswordActivity extends BaseActivity implements View
        .OnClickListener, RegisterCodeContract.View {
    private REditText mEdtForgetPhone;
    private REditText mEdtForgetCode;
    private MButton mBtnForgetCode;
    private MButton mBtnForgetNext;
    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    /**
     * Created in initView but can be replaced through setPresenter; every request from this screen
     * goes through this reference.
     */
    private RegisterCodeContract.Presenter presenter;
    /**
     * Holds the countdown started after a code is sent; each successful send creates and starts a
     * new timer.
     */
    private CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initView();
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        // Passes this activity as the contract view, which declares initListData, checkCode,
        // loadFailed and setParameter.
        presenter = new RegisterCodePresenter(this);//实例化presenter
        mImgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView) findViewById(R.id.txtTitle);
        mEdtForgetPhone = (REditText) findViewById(R.id.edt_forget_phone);
        mBtnForgetCode = (MButton) findViewById(R.id.btn_forget_code);
        mEdtForgetCode = (REditText) findViewById(R.id.edt_forget_code);
        mBtnForgetNext = (MButton) findViewById(R.id.btn_forget_next);
        mImgbtnBack.setOnClickListener(this);
        mTxtTitle.setText("找回密码");
        mBtnForgetCode.setOnClickListener(this);
        mBtnForgetNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Declared once and filled inside each button case, so each branch reads the phone field
        // fresh.
        String forgetPhone = null;
        switch (v.getId()) {
            case R.id.imgbtn_back://返回键
                finish();
                break;
            case R.id.btn_forget_code://获取验证码
                forgetPhone = mEdtForgetPhone.getText().toString().trim();
                // An empty or all-space phone stops here with a warning, and no send request is
                // made.
                if (Utils.isStringEmpty(forgetPhone)) {
                    displayToast("请输入手机号码", Constant.WARNING_CODE);
                    break;
                }
                // No argument is passed here; setParameter is the method on this view that builds
                // an entity from the phone field.
                presenter.getListData();//请求发送验证码
                break;
            case R.id.btn_forget_next://下一步
                // Only the code field is checked for emptiness before the request below.
                forgetPhone = mEdtForgetPhone.getText().toString().trim();//忘记密码的手机号
                String forgetCode = mEdtForgetCode.getText().toString().trim();//忘记密码的验证码
                if (Utils.isStringEmpty(forgetCode)) {
                    displayToast("请输入验证码", Constant.WARNING_CODE);
                    break;
                }
                //参数封装到map集合中
                HashMap<String,String> map = new HashMap<>();
                map.put("memberPhone",forgetPhone);
                map.put("code",forgetCode);
                presenter.checkCode(map);// 检查验证码是否合法
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码倒计时
     */
    private void getCountDown() {
        // Runs 60000 ms with 1000 ms ticks; each tick greys and disables the button and shows
        // whole seconds, e.g. 45300 ms left gives 45300/1000 = 45, shown as "45s", because integer
        // division truncates.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnForgetCode.setBackgroundColor(ContextCompat.getColor(
                        ForgetPasswordActivity.this, R.color.word_c7c7));
                mBtnForgetCode.setEnabled(false);
                mBtnForgetCode.setText(millisUntilFinished / 1000 + "s");
            }

            // When the minute ends the button gets its normal colour back, is enabled again and
            // shows its label, so another code can be requested.
            @Override
            public void onFinish() {
                //setBackgroundColor设置背景的颜色的，不是背景图
                mBtnForgetCode.setBackgroundColor(ContextCompat.getColor(
                        ForgetPasswordActivity.this, R.color.word_b6f8));
                mBtnForgetCode.setEnabled(true);
                mBtnForgetCode.setText("获取验证码" );
            }
        }.start();//开始
    }


    /**
     * 设置presenter
     *
     * @param presenter
     */
    @Override
    public void setPresenter(RegisterCodeContract.Presenter presenter) {
        // Replaces the presenter built in initView; later clicks use whichever one was set last.
        this.presenter = presenter;
    }

    /**
     * 加载失败
     *
     * @param failed string类型
     */
    @Override
    public void loadFailed(String failed) {
        // A failed request shows a failure toast only; no countdown starts and no screen change
        // happens.
        displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initListData(VerificationCodeEntity entity) {
        // A null entity is ignored without a message; only a VICTORY state starts the countdown,
        // so after a rejected send the button stays usable.
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                getCountDown();//开始倒计时
            } else {
                displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }

    /**
     * 检查验证码是否合法
     *
     * @param entity
     */
    @Override
    public void checkCode(VerificationCodeEntity entity) {
        // Phone and code are read again from the fields when the result arrives, not taken from
        // the map sent in onClick.
        if (entity.getState() == Constant.VICTORY) {
            String forgetPhone = mEdtForgetPhone.getText().toString().trim();// 忘记密码的手机号
            String forgetCode = mEdtForgetCode.getText().toString().trim();// 忘记密码的验证码
            Intent resetPwd = new Intent(ForgetPasswordActivity.this,
                    ResetPasswordActivity.class);
            // The extra keys "Phone" and "Code" must match the ones ResetPasswordActivity reads in
            // initView.
            resetPwd.putExtra("Phone", forgetPhone);
            resetPwd.putExtra("Code", forgetCode);
            startActivity(resetPwd);
            // Finishing removes this screen, so leaving the reset screen does not come back to it.
            finish();
        } else {
            // A rejected code shows a warning and keeps the user here to retry.
            displayToast(entity.getMessage(), Constant.WARNING_CODE);
        }
    }


    @Override
    public CommonalityEntity setParameter() {
        // Builds the send-code request from the phone field as it is at call time, together with a
        // fixed check value and a type label for this flow.
        String phoneNumber = mEdtForgetPhone.getText().toString().trim();//手机号
        CommonalityEntity commonalityEntity = new CommonalityEntity();
        commonalityEntity.setMemberPhone(phoneNumber);
        commonalityEntity.setCheck("1");
        commonalityEntity.setType("Android找回密码"); //验证类型
        return commonalityEntity;
    }
}
