/*
 * Collects a new password twice and submits it together with the phone and verification code that
 * ForgetPasswordActivity sent as intent extras. initView reads those extras, binds the views and
 * sets a show/hide toggle on each password field. onClick checks the two entries before asking the
 * presenter for the request. initListData reports the result and closes the screen on success.
 * setParameter builds the request entity from the stored phone and code and the confirmed
 * password.
 */
package com.spring.spark.ui.login;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.register.ResetPasswordContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ResetPwdEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.REditText;
import com.spring.spark.presenter.register.ResetPasswordPresenter;
import com.spring.spark.utils.Utils;

/**
 * 重置密码
 */

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener,
        ResetPasswordContract.View {

    private REditText mEdtResetNewpwd;
    private CheckBox mChkResetNewpwd;
    private REditText mEdtResetResetpwd;
    private CheckBox mChkResetResetpwd;
    private MButton mBtnResetSubmit;
    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    /**
     * Set once in initView from the launching intent; null when the extra is missing, and sent
     * unchanged in setParameter.
     */
    private String phone;
    private String code;
    private ResetPasswordContract.Presenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        initView();
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        // The keys "Phone" and "Code" match those that ForgetPasswordActivity puts on its intent.
        phone = getIntent().getStringExtra("Phone");
        code = getIntent().getStringExtra("Code");
        mImgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView) findViewById(R.id.txtTitle);
        mEdtResetNewpwd = (REditText) findViewById(R.id.edt_reset_newpwd);
        mChkResetNewpwd = (CheckBox) findViewById(R.id.chk_reset_newpwd);
        mEdtResetResetpwd = (REditText) findViewById(R.id.edt_reset_resetpwd);
        mChkResetResetpwd = (CheckBox) findViewById(R.id.chk_reset_resetpwd);
        mBtnResetSubmit = (MButton) findViewById(R.id.btn_reset_submit);
        mImgbtnBack.setOnClickListener(this);
        mTxtTitle.setText("重置密码");
        mBtnResetSubmit.setOnClickListener(this);
        // When checked, the new-password field shows plain text; when unchecked it is masked
        // again; each checkbox controls only its own field.
        mChkResetNewpwd.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean
                    isChecked) {
                if (isChecked) {
                    mEdtResetNewpwd.setTransformationMethod
                            (HideReturnsTransformationMethod.getInstance());
                } else {
                    mEdtResetNewpwd.setTransformationMethod
                            (PasswordTransformationMethod.getInstance());
                }
            }
        });
        // Same toggle, applied to the confirmation field only.
        mChkResetResetpwd.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean
                    isChecked) {
                if (isChecked) {
                    mEdtResetResetpwd.setTransformationMethod
                            (HideReturnsTransformationMethod.getInstance());
                } else {
                    mEdtResetResetpwd.setTransformationMethod
                            (PasswordTransformationMethod.getInstance());
                }
            }
        });
        // Created after all views and listeners are bound; setPresenter can replace it later.
        presenter = new ResetPasswordPresenter(this);
    }


    /**
     * 点击事件
     *
     * @param v 参数
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back://返回
                finish();
                break;
            case R.id.btn_reset_submit://确认
                // Both entries are trimmed, so leading or trailing spaces are neither compared nor
                // submitted.
                String _newPwd = mEdtResetNewpwd.getText().toString().trim();
                String _resetPwd = mEdtResetResetpwd.getText().toString().trim();
                // Checks run in order: empty new password, empty confirmation, then mismatch. The
                // first one that fails shows its warning and stops, e.g. "abc" and "abd" pass both
                // empty checks and are rejected as a mismatch.
                if (Utils.isStringEmpty(_newPwd)) {
                    displayToast("请输入新密码", Constant.WARNING_CODE);
                    break;
                } else if (Utils.isStringEmpty(_resetPwd)) {
                    displayToast("请再次输入密码", Constant.WARNING_CODE);
                    break;
                } else if (!_newPwd.equals(_resetPwd)) {
                    displayToast("两次输入的密码不一致", Constant.WARNING_CODE);
                    break;
                }
                // Reached only when both entries are non-empty and equal; no argument is passed,
                // and setParameter is the method that builds the entity.
                presenter.getListData();
                break;
            default:
                break;
        }
    }


    /**
     * 设置presenter
     *
     * @param presenter
     */
    @Override
    public void setPresenter(ResetPasswordContract.Presenter presenter) {
        // Replaces the presenter created in initView; later submits use whichever one was set
        // last.
        this.presenter = presenter;
    }

    /**
     * 失败
     *
     * @param failed
     */
    @Override
    public void loadFailed(String failed) {
        // Shows the failure and keeps the screen open, so the user can submit again.
        displayToast(failed, Constant.FAIL_CODE);
    }

    /**
     * 重置结果
     *
     * @param entity 实体类
     */
    @Override
    public void initListData(ResetPwdEntity entity) {
        // A null entity is ignored; a VICTORY state shows a success toast and closes the screen,
        // and any other state shows the server message and stays open.
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                displayToast("成功找回密码", Constant.SUCCESS_CODE);
                finish();
            } else {
                displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }

    @Override
    public CommonalityEntity setParameter() {
        // Reads the confirmation field; after onClick's checks it equals the new-password field,
        // so both give the same value.
        String _newPwd = mEdtResetResetpwd.getText().toString().trim();
        CommonalityEntity commonalityEntity = new CommonalityEntity();
        // The phone and code from the verification step go out with the new password in one
        // entity.
        commonalityEntity.setMemberPhone(phone);
        commonalityEntity.setLoginPwd(_newPwd);
        commonalityEntity.setCode(code);
        return commonalityEntity;
    }
}
