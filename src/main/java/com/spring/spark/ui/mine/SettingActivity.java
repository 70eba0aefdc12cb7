/*
 * Settings menu that shows the installed version name and sends each row tap to its own action.
 * Rows open the profile and bind screens, open the two password screens with the member phone
 * forwarded from the launching intent, dial the hotline, start an update check, or log out after a
 * confirmation dialog. Logging out writes an account that keeps only the phone number into the
 * three stored account slots, then opens the login screen and closes this one. System permission
 * results are forwarded to EasyPermissions, whose granted and denied callbacks here do nothing.
 */
package com.spring.spark.ui.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.dialog.MessageDialogBuilder;
import com.spring.spark.entity.UserInfoEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.ui.login.LoginActivity;
import com.spring.spark.utils.UpdateManager;
import com.spring.spark.utils.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SettingActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks{
    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    private RTextView tvSetVersion;
    private LinearLayout mLayoutSetInfo;        //个人信息
    private LinearLayout mLayoutSetLoginpwd;        //登陆密码
    private LinearLayout mLayoutSetPointpwd;        //支付密码
    private LinearLayout mLayoutSetPhone;           //客服热线
    private LinearLayout mLayoutSetBind;        //第三方登陆
    /**
     * Phone number passed by the launching screen and forwarded unchanged to both password
     * screens; it is null when the extra is absent.
     */
    private String memberPhone;
    /**
     * Rows for the update check and for logging out.
     */
    private LinearLayout layoutSetUpdate,layoutSsetLogout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }

    @Override
    public void initView() {
        memberPhone = getIntent().getStringExtra("memberPhone");
        mImgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView) findViewById(R.id.txtTitle);
        tvSetVersion = (RTextView) findViewById(R.id.tv_set_version);
        mLayoutSetInfo = (LinearLayout) findViewById(R.id.layout_set_info);
        mLayoutSetLoginpwd = (LinearLayout) findViewById(R.id.layout_set_loginpwd);
        mLayoutSetPointpwd = (LinearLayout) findViewById(R.id.layout_set_pointpwd);
        mLayoutSetPhone = (LinearLayout) findViewById(R.id.layout_set_phone);
        mLayoutSetBind = (LinearLayout) findViewById(R.id.layout_set_bind);
        layoutSetUpdate = (LinearLayout) findViewById(R.id.layout_set_update);
        layoutSsetLogout = (LinearLayout) findViewById(R.id.layout_set_logout);

        mImgbtnBack.setOnClickListener(this);
        mTxtTitle.setText("设置");
        tvSetVersion.setText(getAppVersionName());

        mLayoutSetInfo.setOnClickListener(this);
        mLayoutSetLoginpwd.setOnClickListener(this);
        mLayoutSetPhone.setOnClickListener(this);
        mLayoutSetPointpwd.setOnClickListener(this);
        mLayoutSetBind.setOnClickListener(this);
        layoutSetUpdate.setOnClickListener(this);
        layoutSsetLogout.setOnClickListener(this);
    }


    /**
     * Reads versionName for this app's own package; if the name is judged empty by
     * Utils.isStringEmpty, or the lookup throws, the result is "" so the version label is blank
     * rather than failing.
     */
    public String getAppVersionName() {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
            if (Utils.isStringEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
            // The exception is logged and swallowed; versionName is still "" at this point.
            Log.e("Version", "Exception", e);
        }
        return versionName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.layout_set_info:
                openNewActivity(PersonInfoActivity.class);
                break;
            case R.id.layout_set_bind:
                openNewActivity(BindPhoneActivity.class);
                break;
            case R.id.layout_set_loginpwd:
                // Both password screens receive the same memberPhone extra under the key
                // "memberPhone".
                Intent mpwd = new Intent(this,ModifyLoginPwdActivity.class);
                mpwd.putExtra("memberPhone",memberPhone);
                startActivity(mpwd);
                break;
            case R.id.layout_set_pointpwd:
                Intent mpwypwd = new Intent(this,ModifyPayPwdActivity.class);
                mpwypwd.putExtra("memberPhone",memberPhone);
                startActivity(mpwypwd);
                break;
            case R.id.layout_set_phone:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ "4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.layout_set_update:
                //检查更新
                UpdateManager um = new UpdateManager(this, this, true);
                um.checkUpdate();
                break;
            case R.id.layout_set_logout:
                //退出
                final MessageDialogBuilder builder = MessageDialogBuilder.getInstance(this);
                builder.setTitles("温馨提示").setContents("是否退出？")
                        .setOnClickListener(new MessageDialogBuilder.IMessageCallBack() {
                            @Override
                            public void setSubmitListener() {
                                builder.dismiss();
                                // Logout rebuilds the account from scratch: only the phone number
                                // is copied from the current stored account, login password and
                                // union id are blank, and the data bean is empty.
                                UserInfoEntity userAccount = new UserInfoEntity();
                                userAccount.setMemberPhone(BaseApplication.getUserAccount().getMemberPhone());
                                userAccount.setLoginPwd("");
                                userAccount.setUnionId("");
                                UserInfoEntity.DataBean dataBean = new UserInfoEntity.DataBean();
                                userAccount.setData(dataBean);
                                //更新本地sp存储的实体类信息
                                BaseApplication.setUserAccount(userAccount);
                                BaseApplication.setUserInfoEntity(userAccount);
                                BaseApplication.setUserUnion(userAccount);
                                // The login screen is opened first and this screen finished after,
                                // so Back from login does not return to settings.
                                openNewActivity(LoginActivity.class);
                                finish();
                            }

                            @Override
                            public void setCancelListener() {
                                // Cancel only closes the dialog; the stored account is untouched.
                                builder.dismiss();
                            }
                        });
                builder.show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Intentionally empty; a granted permission needs no extra step here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Also empty, so a denial leaves the screen unchanged.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
