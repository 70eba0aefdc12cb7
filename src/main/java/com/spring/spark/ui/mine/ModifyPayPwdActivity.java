/*
 * Lets a member change the payment password with an SMS code, using the same layout as the
 * login-password screen. initView reads memberPhone from the Intent, masks it for display and
 * wires the buttons and show/hide check boxes. The send-code click calls presenter.getCode; a
 * Constant.VICTORY reply starts a 60-second lock on that button. The submit click validates the
 * code and both entries, shows a progress dialog and calls presenter.editPayPwd. The editPayPwd or
 * loadFailed callback dismisses the dialog and shows the outcome.
 */
package com.spring.spark.ui.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.ModifyPayPwdContract;
import com.spring.spark.entity.ResetPwdEntity;
import com.spring.spark.entity.VerificationCodeEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RButton;
import com.spring.spark.fonts.REditText;
import com.spring.spark.presenter.mine.ModifyPayPwdPresenter;
import com.spring.spark.utils.Utils;

import java.util.HashMap;

public class ModifyPayPwdActivity extends BaseActivity implements View.OnClickListener, ModifyPayPwdContract.View {

    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    private MTextView mEdtPaymentPhone;
    private RButton mBtnPaymentSendcode;
    private REditText mEdtPaymentCode;
    private REditText mEdtPaymentPwd;
    private CheckBox mChkPaymentPwd;
    private REditText mEdtPaymentNewpwd;
    private CheckBox mChkPaymentNewpwd;
    private MButton mBtnPaymentSubmit;
    /**
     * Keeps the latest countdown from getCountDown; a new successful code request replaces the
     * reference.
     */
    private CountDownTimer timer;

    /**
     * Created in initView, or replaced later by setPresenter; every request from onClick goes
     * through it.
     */
    private ModifyPayPwdContract.Presenter presenter;
    /**
     * Raw phone number from the Intent extra "memberPhone", sent as-is to both presenter calls.
     */
    private String memberPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_password);
        initView();
    }


    /**
     * 初始化
     */
    @Override
    public void initView() {

        // Read first because the masking line below calls a method on it.
        memberPhone = getIntent().getStringExtra("memberPhone");

        presenter = new ModifyPayPwdPresenter(this);

        mImgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView) findViewById(R.id.txtTitle);
        mEdtPaymentPhone = (MTextView) findViewById(R.id.edt_payment_phone);
        mBtnPaymentSendcode = (RButton) findViewById(R.id.btn_payment_sendcode);
        mEdtPaymentCode = (REditText) findViewById(R.id.edt_payment_code);
        mEdtPaymentPwd = (REditText) findViewById(R.id.edt_payment_pwd);
        mChkPaymentPwd = (CheckBox) findViewById(R.id.chk_payment_pwd);
        mEdtPaymentNewpwd = (REditText) findViewById(R.id.edt_payment_newpwd);
        mChkPaymentNewpwd = (CheckBox) findViewById(R.id.chk_payment_newpwd);
        mBtnPaymentSubmit = (MButton) findViewById(R.id.btn_payment_submit);


        // The regex keeps the first three and last four of an eleven-digit run, e.g. "12345678901"
        // is shown as "123****8901"; text without such a run stays as it is.
        mEdtPaymentPhone.setText(memberPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

        mImgbtnBack.setOnClickListener(this);
        mTxtTitle.setText("修改支付密码");
        mBtnPaymentSubmit.setOnClickListener(this);
        mBtnPaymentSendcode.setOnClickListener(this);

        // When checked, the first password is shown in plain text; when unchecked, it is masked
        // again.
        mChkPaymentPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEdtPaymentPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEdtPaymentPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        //显示隐藏第二个密码
        mChkPaymentNewpwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEdtPaymentNewpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEdtPaymentNewpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the view id; initView registers this listener only on the back, send-code
        // and submit buttons.
        switch (v.getId()) {
            case R.id.imgbtn_back:
                this.finish();
                break;
            case R.id.btn_payment_sendcode:
                //获取验证码
                HashMap<String, String> map = new HashMap<>();
                // The same fixed check and type values go with every code request from this
                // screen.
                map.put("memberPhone", memberPhone);
                map.put("check", "1");
                map.put("type", "android 修改支付密码");     //发送说明
                presenter.getCode(map);
                break;
            case R.id.btn_payment_submit:
                //提交
                String code = mEdtPaymentCode.getText().toString().trim();
                String pwd1 = mEdtPaymentPwd.getText().toString().trim();
                String pwd2 = mEdtPaymentNewpwd.getText().toString().trim();

                // Validation stops at the first failure: missing code, then a missing password,
                // then a mismatch. break leaves the switch before any request is made.
                if (Utils.isStringEmpty(code)) {
                    displayToast("请输入验证码", Constant.WARNING_CODE);
                    break;
                }
                if (Utils.isStringEmpty(pwd1) || Utils.isStringEmpty(pwd2)) {
                    displayToast("请输入密码", Constant.WARNING_CODE);
                    break;
                }
                if (!pwd1.equals(pwd2)) {
                    displayToast("两次密码输入不一致", Constant.WARNING_CODE);
                    break;
                }
                // The dialog stays up until editPayPwd() or loadFailed() dismisses it.
                showProgressDialog(null);
                HashMap<String, String> map2 = new HashMap<>();
                map2.put("memberPhone", memberPhone);
                // Sends the new payment password under "payPwd"; pwd2 is used, but it equals pwd1
                // after the check above.
                map2.put("payPwd", pwd2);
                map2.put("code", code);
                presenter.editPayPwd(map2);
                break;
            default:
                break;
        }
    }

    /**
     * 设置Presenter
     */
    @Override
    public void setPresenter(ModifyPayPwdContract.Presenter presenter) {
        // Replaces the presenter built in initView, so later getCode and editPayPwd calls reach
        // this one.
        this.presenter = presenter;
    }

    /**
     * 获取验证码回调方法
     */
    @Override
    public void getCode(VerificationCodeEntity entity) {
        // A null entity does nothing. The code request shows no dialog, so none is dismissed here.
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                getCountDown();
            } else {
                displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }

    /**
     * 修改支付密码回调方法
     */
    @Override
    public void editPayPwd(ResetPwdEntity entity) {
        dismisProgressDialog();
        // Success shows the server message and closes the screen; any other state leaves the form
        // open for another attempt.
        if (entity.getState() == Constant.VICTORY) {
            displayToast(entity.getMessage(), Constant.SUCCESS_CODE);
            finish();
        } else {
            displayToast(entity.getMessage(), Constant.WARNING_CODE);
        }
    }

    /**
     * 加载失败
     */
    @Override
    public void loadFailed(String failed) {
        // Also ends a pending submit, since a failed editPayPwd does not reach the editPayPwd
        // callback, so the dialog must be dismissed here too.
        dismisProgressDialog();
        displayToast(failed, Constant.FAIL_CODE);
    }


    /**
     * 倒计时
     */
    private void getCountDown() {
        // Counts down 60000 ms in 1000 ms steps. The label shows millisUntilFinished / 1000
        // truncated, e.g. 30999 ms gives "30s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnPaymentSendcode.setBackgroundColor(ContextCompat.getColor
                        (ModifyPayPwdActivity.this, R.color.word_c7c7));
                // Disabled on each tick so no second code can be requested while the countdown
                // runs.
                mBtnPaymentSendcode.setEnabled(false);
                mBtnPaymentSendcode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mBtnPaymentSendcode.setBackgroundColor(ContextCompat.getColor
                        (ModifyPayPwdActivity.this, R.color.word_b6f8));
                // Turns the button back on with its original colour and label once the 60 seconds
                // end.
                mBtnPaymentSendcode.setEnabled(true);
                mBtnPaymentSendcode.setText("获取验证码");
            }
        }.start();
    }
}
