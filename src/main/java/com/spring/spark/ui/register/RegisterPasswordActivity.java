/*
 * Final step of a three-screen registration. It receives the phone number, verification code and
 * upperId as intent extras and asks the user for a password twice. onCreate builds the views and
 * listeners in initView, then getData creates a RegisterPresenter. The Register button checks that
 * both fields are non-empty and equal before calling the presenter, and setParameter packs the
 * phone, code, upperId and confirmed password into a CommonalityEntity. The outcome arrives
 * through initListData or loadFailed; on success the new user is stored on BaseApplication, a
 * "login" broadcast is sent and the screen closes.
 */
package com.spring.spark.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.spring.spark.fonts.RTextView;
import com.spring.spark.presenter.register.RegisterPresenter;
import com.spring.spark.utils.Utils;

 /**
 * 用户-密码 设置
 */

public class RegisterPasswordActivity extends BaseActivity implements View.OnClickListener, RegisterContract.View {

    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    private RTextView mTvTitle1;
    private RTextView mTvTitle2;
    private RTextView mTvTitle3;
    private REditText mEdtNew;
    private CheckBox mChkNew;
    private REditText mEdtReset;
    private CheckBox mChkReset;
    private MButton mBtnRegist;
    private RegisterContract.Presenter presenter;
    /**
     * phoneNumber, phoneCode and upperId are filled from intent extras in initView; getStringExtra
     * returns null for a missing key, so upperId's empty default becomes null when no upperId
     * extra was sent.
     */
    private String phoneNumber;
    private String phoneCode;
    private String upperId = "";

    @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_register_password);
        // initView must run before getData, because getData recolors title views that initView
        // looks up.
        initView();
        getData();
    }

     @Override
     public void initView() {
         // The extra keys "Phone", "Code" and "upperId" must match the keys
         // RegisterVerificationActivity puts.
         phoneNumber = getIntent().getStringExtra("Phone");
         phoneCode = getIntent().getStringExtra("Code");
         upperId = getIntent().getStringExtra("upperId");
         mImgbtnBack = findViewById(R.id.imgbtn_back);
         mTxtTitle = findViewById(R.id.txtTitle);
         mTvTitle1 = findViewById(R.id.tv_register_title1);
         mTvTitle2 = findViewById(R.id.tv_register_title2);
         mTvTitle3 = findViewById(R.id.tv_register_title3);
         mEdtNew = findViewById(R.id.edt_password_new);
         mChkNew = findViewById(R.id.chk_password_new);
         mEdtReset = findViewById(R.id.edt_password_reset);
         mChkReset = findViewById(R.id.chk_password_reset);
         mBtnRegist = findViewById(R.id.btn_password_regist);

         //填充Title标题
         mTxtTitle.setText("注册");

         //注册点击事件
         mBtnRegist.setOnClickListener(this);
         mImgbtnBack.setOnClickListener(this);
         //注册选择框切换点击事件
         mChkNew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text, and unchecked masks it again.
                if (isChecked) {
                    mEdtNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEdtNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // Same show/hide toggle, applied to the confirmation field.
        mChkReset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEdtReset.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEdtReset.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

     public void getData() {
         //实例化Presenter
         presenter = new RegisterPresenter(this);

         // Colors the first and third step labels from color resources, while the second keeps the
         // color set in the layout.
         mTvTitle1.setTextColor(ContextCompat.getColor(this, R.color.word_0000));
         mTvTitle3.setTextColor(ContextCompat.getColor(this, R.color.word_62a5));
    }

     @Override
     public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.btn_password_regist:
                // Both values are trimmed, so leading or trailing spaces never count toward the
                // match.
                String _newPwd = mEdtNew.getText().toString().trim();
                String _oldPwd = mEdtReset.getText().toString().trim();
                // 判断是否为空
                if (Utils.isStringEmpty(_newPwd)) {
                    displayToast("请输入密码", Constant.WARNING_CODE);
                } else if (Utils.isStringEmpty(_oldPwd)) {
                    displayToast("请再次输入密码", Constant.WARNING_CODE);
                } else if (!_newPwd.equals(_oldPwd)) {
                    displayToast("两次输入的密码不一致", Constant.WARNING_CODE);
                } else {
                    // Reached only when both fields are non-empty and identical, e.g. "abc1" and
                    // "abc1"; "abc1" against "abc2" stops at the mismatch toast.
                    presenter.getListData();
                }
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
         // A null entity is ignored without any message.
         if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                displayToast(entity.getMessage(), Constant.SUCCESS_CODE);
                // Builds a local user record whose id is the value in entity.getData(), adds the
                // phone and the confirmed password, and stores it both as the current user info
                // and as the saved account.
                UserInfoEntity infoEntity = new UserInfoEntity();
                UserInfoEntity.DataBean date = new UserInfoEntity.DataBean();
                date.setId(entity.getData());
                infoEntity.setData(date);
                infoEntity.setMemberPhone(phoneNumber);
                // The confirmation field equals the first field here, because onClick only sent
                // the request after the two matched.
                infoEntity.setLoginPwd(mEdtReset.getText().toString().trim());
                BaseApplication.setUserInfoEntity(infoEntity);
                BaseApplication.setUserAccount(infoEntity);

                // Announces the new session with a broadcast whose action is "login", then closes
                // this screen.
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
        // The confirmation field supplies the password; validation in onClick has already made it
        // equal to the first field.
        String password = mEdtReset.getText().toString().trim();
        CommonalityEntity entity = new CommonalityEntity();
        entity.setMemberPhone(phoneNumber);
        entity.setLoginPwd(password);
        entity.setCode(phoneCode);
        entity.setUpperId(upperId);
        return entity;
    }
}
