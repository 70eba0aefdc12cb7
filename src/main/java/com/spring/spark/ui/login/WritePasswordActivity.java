/*
 * Collects and confirms a password for a phone number that already has a code, then registers it
 * through the presenter. initView reads the phone, the code and optional third-party profile
 * extras from the launching Intent and wires the views. onClick validates both fields before
 * calling presenter.getListData(), and setParameter builds the request from the same fields and
 * Intent values. initListData handles the reply: on success it stores a minimal user record in
 * BaseApplication, sends a "login" broadcast and closes the screen.
 */
package com.spring.spark.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.register.RegisterContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.RegisterEntity;
import com.spring.spark.entity.UserInfoEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.REditText;
import com.spring.spark.presenter.register.RegisterPresenter;
import com.spring.spark.utils.Utils;

/**
 * 描述：填写密码
 */

public class WritePasswordActivity extends BaseActivity implements View.OnClickListener, RegisterContract.View {

    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    private REditText mEdtResetNewpwd;
    private CheckBox mChkResetNewpwd;
    private REditText mEdtResetResetpwd;
    private CheckBox mChkResetResetpwd;
    private MButton mBtnResetSubmit;

    /**
     * Created in initView and replaceable through setPresenter; the submit button uses whichever
     * instance was assigned last.
     */
    private RegisterContract.Presenter presenter;

    private String phone;

    private String code;

    /**
     * These defaults last only until initView, which overwrites them with getStringExtra, and that
     * returns null when the Intent lacks the extra.
     */
    private String unionId = "";

    private String nickname = "";

    private String headimgurl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        initView();
    }

    @Override
    public void initView() {

        // Created before the extras are read, so the presenter already exists when submit is
        // pressed.
        presenter = new RegisterPresenter(this);

        phone = getIntent().getStringExtra("Phone");
        code = getIntent().getStringExtra("Code");
        unionId = getIntent().getStringExtra("unionId");
        nickname = getIntent().getStringExtra("nickname");
        headimgurl = getIntent().getStringExtra("headimgurl");
        mImgbtnBack = findViewById(R.id.imgbtn_back);
        mTxtTitle = findViewById(R.id.txtTitle);

        mEdtResetNewpwd = findViewById(R.id.edt_reset_newpwd);
        mChkResetNewpwd = findViewById(R.id.chk_reset_newpwd);
        mEdtResetResetpwd = findViewById(R.id.edt_reset_resetpwd);
        mChkResetResetpwd = findViewById(R.id.chk_reset_resetpwd);
        mBtnResetSubmit = findViewById(R.id.btn_reset_submit);

        mImgbtnBack.setOnClickListener(this);
        mTxtTitle.setText("填写密码");
        mBtnResetSubmit.setOnClickListener(this);
        // Each checkbox controls only its own field: checked shows plain text through
        // HideReturnsTransformationMethod, unchecked masks it again with
        // PasswordTransformationMethod.
        mChkResetNewpwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEdtResetNewpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEdtResetNewpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        mChkResetResetpwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEdtResetResetpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEdtResetResetpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back://返回
                finish();
                break;
            case R.id.btn_reset_submit://确定提交
                // Both values are trimmed, so spaces around the password are neither checked nor
                // sent.
                String _newPwd = mEdtResetNewpwd.getText().toString().trim();
                String _resetPwd = mEdtResetResetpwd.getText().toString().trim();
                // The checks run in order and stop at the first failure, so only one warning
                // shows; for example "abc" and "abd" pass both empty checks and get the mismatch
                // toast.
                if (Utils.isStringEmpty(_newPwd)) {
                    displayToast("请输入新密码", Constant.WARNING_CODE);
                    break;
                }
                if (Utils.isStringEmpty(_resetPwd)) {
                    displayToast("请再次输入密码", Constant.WARNING_CODE);
                    break;
                }
                if (!_newPwd.equals(_resetPwd)) {
                    displayToast("两次输入的密码不一致", Constant.WARNING_CODE);
                    break;
                }
                // Reached only when both fields are filled and equal; the request data then comes
                // from setParameter.
                presenter.getListData();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initListData(RegisterEntity entity) {
        // A null reply is ignored without a toast; any other non-success state shows the server's
        // message.
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                displayToast("注册成功", Constant.SUCCESS_CODE);
                UserInfoEntity infoEntity = new UserInfoEntity();
                UserInfoEntity.DataBean date = new UserInfoEntity.DataBean();
                // The returned data value becomes the member id of the locally built user record.
                date.setId(entity.getData());
                infoEntity.setData(date);
                infoEntity.setMemberPhone(phone);
                // The confirmation field is read here, and it equals the first field because
                // submit only proceeds after the equality check.
                infoEntity.setLoginPwd(mEdtResetResetpwd.getText().toString().trim());
                BaseApplication.setUserInfoEntity(infoEntity);
                BaseApplication.setUserAccount(infoEntity);
                // Sent with the plain action "login", so any receiver registered for that action
                // learns that a user is now signed in.
                Intent intent = new Intent("login");
                sendBroadcast(intent);
                finish();
            } else {
                displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }

    @Override
    public CommonalityEntity setParameter() {
        // The field is read when the presenter asks for parameters, so the value sent is whatever
        // the confirmation field holds at that moment.
        String password = mEdtResetResetpwd.getText().toString().trim();
        CommonalityEntity entity = new CommonalityEntity();
        entity.setMemberPhone(phone);
        entity.setLoginPwd(password);
        entity.setCode(code);
        entity.setUnionId(unionId);
        entity.setNickname(nickname);
        entity.setHeadimgurl(headimgurl);
        return entity;
    }
}
