/*
 * Covers WeChat login: the login screen's WeChat button is answered by building a SendAuth.Resp
 * and delivering it to WXEntryActivity, as the WeChat app would. In these tests wxcode_bound logs
 * MEMBER1 in, wxcode_new leads to the bind-phone screen with union id wxunion_new_2, and
 * wxcode_expired fails. Binding either attaches the union id to the member who owns the phone or,
 * for an unknown phone, registers a new member after a password screen. Two tests restart the app
 * through LoginTest.startUp to check that a WeChat login is restored on launch until logout.
 */
package com.spring.spark.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.entity.UserInfoEntity;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.MyAdvertActivity;
import com.spring.spark.ui.login.LoginActivity;
import com.spring.spark.ui.login.WritePasswordActivity;
import com.spring.spark.ui.mine.BindPhoneActivity;
import com.spring.spark.ui.mine.SettingActivity;
import com.spring.spark.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    @Test
    public void aBoundWeChatAccountLogsIn() {
        Activity login = Host.start(LoginActivity.class);
        Ui.tap(login, R.id.wechat_login);
        // ERR_OK with the bound account's code: the login screen must finish and the session must
        // hold MEMBER1.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wxcode_bound");

        assertTrue(login.isFinishing());
        assertEquals(Host.MEMBER1, BaseApplication.getUserInfoEntity().getId());

        // the next start logs the member in by WeChat again; once logged out, it logs nobody in
        BaseApplication.setIsFirst(false);
        BaseApplication.setUserInfoEntity(new UserInfoEntity());
        assertTrue(LoginTest.startUp() instanceof MyAdvertActivity);
        assertEquals(Host.MEMBER1, BaseApplication.getUserInfoEntity().getId());
        // Logging out through the settings dialog must lead to the login screen, and the same
        // restart must then leave the session id null.
        Ui.tap(Host.start(SettingActivity.class), R.id.layout_set_logout);
        Ui.confirm();
        assertTrue(Host.next() instanceof LoginActivity);
        assertTrue(LoginTest.startUp() instanceof MyAdvertActivity);
        assertNull(BaseApplication.getUserInfoEntity().getId());
    }

    @Test
    public void anUnboundAccountBindsARegisteredPhoneWithACodeAndLogsIn() {
        Activity bind = bindPhoneScreen(Host.start(LoginActivity.class));
        // The union id WeChat returned reaches the bind screen as an extra, and binding writes it
        // to the member.
        assertEquals("wxunion_new_2", bind.getIntent().getStringExtra("unionId"));
        Ui.type(bind, R.id.edt_bind_phone, "13900000000");
        Ui.tap(bind, R.id.btn_bind_code);
        Ui.type(bind, R.id.edt_bind_code, server.lastCode("13900000000"));
        Ui.tap(bind, R.id.btn_bind_submit);

        assertTrue(bind.isFinishing());
        // 13900000000 belongs to MEMBER2, so binding attaches the union id to that existing member
        // and sets the nickname WeChat supplied.
        assertEquals("wxunion_new_2", server.db.member(Host.MEMBER2).unionId);
        assertEquals("微信用户乙", server.db.member(Host.MEMBER2).nickName);
        assertEquals(Host.MEMBER2, BaseApplication.getUserInfoEntity().getId());
        // the next start logs the member in by WeChat
        BaseApplication.setIsFirst(false);
        BaseApplication.setUserInfoEntity(new UserInfoEntity());
        LoginTest.startUp();
        assertEquals(Host.MEMBER2, BaseApplication.getUserInfoEntity().getId());
    }

    @Test
    public void anUnboundAccountWithANewPhoneSetsAPasswordAndIsRegistered() {
        Activity bind = bindPhoneScreen(Host.start(LoginActivity.class));
        // No member has 13700000000, so after the code the app must ask for a password and
        // register a new member that carries the union id.
        Ui.type(bind, R.id.edt_bind_phone, "13700000000");
        Ui.tap(bind, R.id.btn_bind_code);
        Ui.type(bind, R.id.edt_bind_code, server.lastCode("13700000000"));
        Ui.tap(bind, R.id.btn_bind_submit);
        Activity write = Host.next();
        assertTrue(write instanceof WritePasswordActivity);
        Ui.type(write, R.id.edt_reset_newpwd, "wx1234");
        Ui.type(write, R.id.edt_reset_resetpwd, "wx1234");
        Ui.tap(write, R.id.btn_reset_submit);

        assertEquals("注册成功", Ui.toast());
        Db.Member m = server.db.memberByPhone("13700000000");
        assertEquals("wxunion_new_2", m.unionId);
        assertEquals("wx1234", m.loginPwd);
        // The session id is the id the stub gave the new member.
        assertEquals(m.id, BaseApplication.getUserInfoEntity().getId());
    }

    @Test
    public void aCancelledOrInvalidAuthorisationAndAWrongBindingCodeLogNobodyIn() {
        Activity login = Host.start(LoginActivity.class);
        // A cancelled authorisation must finish WXEntryActivity itself; an expired code then shows
        // the failure toast, keeps the login screen open and starts nothing.
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wxcode_expired");
        assertEquals("微信登录失败", Ui.toast());
        assertFalse(login.isFinishing());
        assertNull(Host.nextIntent());

        Activity bind = bindPhoneScreen(login);
        // Asking for a code with no phone, then submitting with no code, each stop at a toast; a
        // wrong code is rejected, and MEMBER2 must still have no union id.
        Ui.tap(bind, R.id.btn_bind_code);
        assertEquals("请输入手机号码", Ui.toast());
        Ui.type(bind, R.id.edt_bind_phone, "13900000000");
        Ui.tap(bind, R.id.btn_bind_code);
        Ui.tap(bind, R.id.btn_bind_submit);
        assertEquals("请输入验证码", Ui.toast());
        Ui.type(bind, R.id.edt_bind_code, Ui.wrong(server.lastCode("13900000000")));
        Ui.tap(bind, R.id.btn_bind_submit);
        assertEquals("验证码错误", Ui.toast());
        assertNull(server.db.member(Host.MEMBER2).unionId);
        assertNull(BaseApplication.getUserInfoEntity().getId());
    }

    /** LoginActivity's WeChat button, WeChat answering with the unbound account: the screen it opens. */
    private static Activity bindPhoneScreen(Activity login) {
        Ui.tap(login, R.id.wechat_login);
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wxcode_new");
        Activity bind = Host.next();
        assertTrue(bind instanceof BindPhoneActivity);
        return bind;
    }

    /** The WeChat app's answer to the authorisation request, as it starts the app's WXEntryActivity. */
    private static WXEntryActivity weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode selects the success or cancel path, and code is what the stub server turns into
        // an account.
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "spark_wx_login";
        // Starts WXEntryActivity with this response; settle runs the server exchange it queues,
        // and the entry is returned so callers can check whether it finished.
        WXEntryActivity entry = Ui.weChatAnswers(WXEntryActivity.class, resp);
        Host.settle();
        return entry;
    }
}
