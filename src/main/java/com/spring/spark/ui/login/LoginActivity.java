/*
 * Runs the login screen, which signs a user in either with a phone number and password or through
 * WeChat. Button taps go to onClick, which checks the fields and asks the LoginPresenter to log
 * in; the outcome comes back through initListData or loadFailed. For WeChat, WXTools.wx_sso starts
 * the flow and the profile arrives later as a local "wechat_login" broadcast. broadcastReceiver
 * stores the profile in fields and asks the presenter to look up the union id; queryUserByUnoinId
 * then either opens phone binding or completes the login. Each path that ends the screen first
 * writes user state to BaseApplication and sends a global "login" broadcast.
 */
package com.spring.spark.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.register.LoginContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.UserInfoEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MEditText;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.presenter.register.LoginPresenter;
import com.spring.spark.ui.mine.BindPhoneActivity;
import com.spring.spark.ui.register.RegisterPhoneActivity;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.StatusBarUtil;
import com.spring.spark.utils.Utils;
import com.spring.spark.wxapi.WXTools;

import java.util.HashMap;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener,
        LoginContract.View {

    private MEditText edtLoginAccount; //用户账号
    private MEditText edtLoginPassword; //用户密码
    private MTextView tvLoginForgetpwd; //忘记密码
    private MButton btnLogin; //登录按钮
    private MTextView tvLoginRegister; //立即注册
    private CheckBox chkLoginLookpwd; //密码查看
    private LoginContract.Presenter presenter;
    private ImageView imgWeChatLogin; //微信登录
    /**
     * Set by broadcastReceiver before the union-id lookup, then passed to BindPhoneActivity when
     * no account matches; starts as an empty string.
     */
    private String unionId = "";//微信唯一Id
    private String nickname = "";//昵称
    private String headimgurl = "";//头像
    /**
     * Log tag used when a password login succeeds.
     */
    private String TAG_DEBUG = LoginActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // All view lookup, listeners, presenter creation and receiver registration happen in
        // initView, so they run once per activity instance.
        initView();
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        StatusBarUtil.setTranslucent(this, 0);
        edtLoginAccount = (MEditText) findViewById(R.id.edt_login_account);
        edtLoginPassword = (MEditText) findViewById(R.id.edt_login_password);
        chkLoginLookpwd = (CheckBox) findViewById(R.id.chk_login_lookpwd);
        tvLoginForgetpwd = (MTextView) findViewById(R.id.tv_login_forgetpwd);
        btnLogin = (MButton) findViewById(R.id.btn_login);
        tvLoginRegister = (MTextView) findViewById(R.id.tv_login_register);
        imgWeChatLogin = (ImageView) findViewById(R.id.wechat_login);
        tvLoginForgetpwd.setOnClickListener(this);
        tvLoginRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        imgWeChatLogin.setOnClickListener(this);
        // Checked shows the password as plain text; unchecked masks it again.
        chkLoginLookpwd.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean
                    isChecked) {
                if (isChecked) {
                    edtLoginPassword.setTransformationMethod
                            (HideReturnsTransformationMethod.getInstance());
                } else {
                    edtLoginPassword.setTransformationMethod
                            (PasswordTransformationMethod.getInstance());
                }
            }
        });
        // The presenter is created here, though setPresenter can replace it later.
        presenter = new LoginPresenter(this);
        IntentFilter myFilter = new IntentFilter("wechat_login");
        // The receiver is registered only with LocalBroadcastManager, so only local "wechat_login"
        // broadcasts reach it; onDestroy must unregister it from the same manager.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, myFilter);

        // Prefills the saved account, which initListData stores after each successful password
        // login.
        UserInfoEntity accountEntity = BaseApplication.getUserAccount();
        edtLoginAccount.setText(accountEntity.getMemberPhone());
        edtLoginPassword.setText(accountEntity.getLoginPwd());
    }

    /**
     * 点击事件
     *
     * @param v 参数
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_forgetpwd: //忘记密码
                openNewActivity(ForgetPasswordActivity.class);
                break;
            case R.id.btn_login: //登录
                // Both values are trimmed, so a field holding only spaces is checked as an empty
                // string.
                String phone = edtLoginAccount.getText().toString().trim();
                String password = edtLoginPassword.getText().toString().trim();
                // The phone is checked before the password, so at most one warning toast shows per
                // tap.
                if (Utils.isStringEmpty(phone)) {
                    displayToast("请输入手机号码", Constant.WARNING_CODE);
                    return;
                } else if (Utils.isStringEmpty(password)) {
                    displayToast("请输入密码", Constant.WARNING_CODE);
                    return;
                }
                // The dialog is closed by loadFailed or initListData, whichever the presenter
                // calls back.
                showProgressDialog("正在登录...");
                presenter.getListData();
                break;
            case R.id.tv_login_register://注册
                openNewActivity(RegisterPhoneActivity.class);
                break;
            case R.id.wechat_login://微信登录
                // The result does not come back here; it arrives later through broadcastReceiver.
                WXTools.wx_sso(this);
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
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 加载失败
     *
     * @param failed string类型
     */
    @Override
    public void loadFailed(String failed) {
        dismisProgressDialog();
        displayToast(failed, Constant.FAIL_CODE);
    }

    /**
     * 登录结果
     *
     * @param entity 用户信息
     */
    @Override
    public void initListData(UserInfoEntity entity) {
        dismisProgressDialog();
        // A null result only closes the dialog and shows no message.
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                dismisProgressDialog();
                displayToast("登录成功", Constant.SUCCESS_CODE);
                // The current field text is copied into the entity so that setUserAccount saves
                // what the user typed, which the next initView prefills.
                entity.setMemberPhone(edtLoginAccount.getText().toString().trim());
                entity.setLoginPwd(edtLoginPassword.getText().toString().trim());
                BaseApplication.setUserInfoEntity(entity);//存储用户信息
                BaseApplication.setUserAccount(entity);//预存用户账号密码
                System.out.println(TAG_DEBUG+"-----"+entity.getData().getId());
                LogUtils.info(TAG_DEBUG,entity.getData().getId());
                // This broadcast goes through Context.sendBroadcast, not LocalBroadcastManager, so
                // listeners must register through a Context to receive "login".
                Intent intent = new Intent("login");
                sendBroadcast(intent);
                finish();
            } else {
                dismisProgressDialog();
                //清空登录数据
                UserInfoEntity userInfoEntity = new UserInfoEntity();
                UserInfoEntity.DataBean dataBean =
                        new UserInfoEntity.DataBean();
                userInfoEntity.setData(dataBean);
                BaseApplication.setUserInfoEntity(userInfoEntity);
                displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void queryUserByUnoinId(UserInfoEntity entity) {
        // A null lookup result is ignored, so nothing is shown to the user.
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                // A successful state with no data means no account is bound to this union id, so
                // the WeChat profile is sent to phone binding and this screen stays open.
                if (entity.getData() == null) {
                    Intent intent = new Intent(LoginActivity.this,
                            BindPhoneActivity.class);
                    intent.putExtra("unionId", unionId);
                    intent.putExtra("nickname", nickname);
                    intent.putExtra("headimgurl", headimgurl);
                    startActivity(intent);
                } else {
                    // The union id is taken from the broadcast rather than the response, then
                    // saved with setUserUnion.
                    entity.setUnionId(unionId);
                    BaseApplication.setUserInfoEntity(entity);
                    BaseApplication.setUserUnion(entity);//下次启动用 unionId 自动登录
                    Intent intent = new Intent("login");
                    sendBroadcast(intent);
                    finish(); //登录成功
                }
            } else {
                displayToast(entity.getMessage(), Constant.WARNING_CODE);
            }
        }
    }

    @Override
    public CommonalityEntity setParameter() {
        // Reads the same trimmed values that onClick validated and returns them as a new
        // CommonalityEntity on each call.
        String phoneNumber = edtLoginAccount.getText().toString().trim();
        String password = edtLoginPassword.getText().toString().trim();
        CommonalityEntity commonalityEntity = new CommonalityEntity();
        commonalityEntity.setMemberPhone(phoneNumber);
        commonalityEntity.setLoginPwd(password);
        return commonalityEntity;
    }

    /**
     * 获得微信登录信息广播接收者
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extras are read under the lowercase key "unionid", but the lookup map sends the
            // value under "unionId".
            unionId = intent.getExtras().getString("unionid");//获取唯一标示
            nickname = intent.getExtras().getString("nickname");//获取用户名
            headimgurl = intent.getExtras().getString("headimgurl");//获取头像
            HashMap<String, String> map = new HashMap<>();
            map.put("unionId", unionId);
            presenter.queryUserByUnoinId(map);
        }
    };
    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no WeChat broadcast reaches a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of Back is handled, so the up event falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() ==
                KeyEvent.ACTION_DOWN){//当按下回退键时
            //清空登录数据
            UserInfoEntity userInfoEntity = new UserInfoEntity();
            UserInfoEntity.DataBean dataBean =
                    new UserInfoEntity.DataBean();
            userInfoEntity.setData(dataBean);
            BaseApplication.setUserInfoEntity(userInfoEntity);

            // Sends "login" even though no one signed in, so listeners also react when the user
            // leaves without logging in.
            Intent intent = new Intent("login");
            sendBroadcast(intent);
            finish();
            // Returning true consumes the event, so the default Back handling in super never runs
            // for this press.
            return true;//表示按下回退键，可执行finish操作
        }
        // Every other key keeps its default behaviour.
        return super.onKeyDown(keyCode, event);//注意执行父类
    }

}
