/*
 * Drives the forgotten-password flow through the real screens against the stub server. The first
 * test goes from the login screen's link, through the phone-and-code screen, to the reset screen.
 * It then checks the new password both in the server's db and by logging in with the old and the
 * new one. The second test feeds empty, unregistered and wrong inputs to the code screen and
 * checks that each is refused and that the stored password stays as it was.
 */
package com.spring.spark.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.login.ForgetPasswordActivity;
import com.spring.spark.ui.login.LoginActivity;
import com.spring.spark.ui.login.ResetPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    private StubServer server;

    @Before
    public void setUp() {
        // The asserts take MEMBER1 to be the member with phone 13800000000 and password 123456 in
        // this server's db.
        server = Host.server();
    }

    @Test
    public void aCodeLetsTheUserSetANewPasswordAndOnlyThatOneLogsIn() {
        Activity login = Host.start(LoginActivity.class);
        Ui.tap(login, R.id.tv_login_forgetpwd);
        Activity forget = Host.next();
        assertTrue(forget instanceof ForgetPasswordActivity);
        Ui.type(forget, R.id.edt_forget_phone, "13800000000");
        Ui.tap(forget, R.id.btn_forget_code);
        // The code is read back from the server's record of the last one sent to this phone, so
        // the test types exactly what was issued.
        Ui.type(forget, R.id.edt_forget_code, server.lastCode("13800000000"));
        Ui.tap(forget, R.id.btn_forget_next);
        Activity reset = Host.next();
        assertTrue(reset instanceof ResetPasswordActivity);
        Ui.type(reset, R.id.edt_reset_newpwd, "new888");
        Ui.type(reset, R.id.edt_reset_resetpwd, "new888");
        Ui.tap(reset, R.id.btn_reset_submit);

        assertEquals("成功找回密码", Ui.toast());
        assertTrue(reset.isFinishing());
        // Checked in the server's db, not just in the app, so the reset must have reached the
        // server.
        assertEquals("new888", server.db.member(Host.MEMBER1).loginPwd);

        // The login activity from the start of the test is reused; it is still alive under the
        // finished reset screens.
        Ui.type(login, R.id.edt_login_account, "13800000000");
        Ui.type(login, R.id.edt_login_password, "123456");
        Ui.tap(login, R.id.btn_login);
        assertEquals("账号或密码错误", Ui.toast());
        Ui.type(login, R.id.edt_login_password, "new888");
        Ui.tap(login, R.id.btn_login);
        assertEquals("登录成功", Ui.toast());
        assertEquals(Host.MEMBER1, BaseApplication.getUserInfoEntity().getId());
    }

    @Test
    public void anEmptyOrUnknownPhoneAndAWrongCodeAreRefused() {
        Activity forget = Host.start(ForgetPasswordActivity.class);
        Ui.tap(forget, R.id.btn_forget_code);
        assertEquals("请输入手机号码", Ui.toast());
        Ui.type(forget, R.id.edt_forget_phone, "13700000000");
        Ui.tap(forget, R.id.btn_forget_code);
        assertEquals("该手机号未注册", Ui.toast());
        // An unregistered phone must not get a code at all, so lastCode has none to return.
        assertNull(server.lastCode("13700000000"));

        Ui.type(forget, R.id.edt_forget_phone, "13800000000");
        Ui.tap(forget, R.id.btn_forget_code);
        // Next with an empty code field is refused before any code check.
        Ui.tap(forget, R.id.btn_forget_next);
        assertEquals("请输入验证码", Ui.toast());
        // Ui.wrong gives 111111 when the sent code is 000000 and 000000 otherwise, so the typed
        // code always differs from the real one.
        Ui.type(forget, R.id.edt_forget_code, Ui.wrong(server.lastCode("13800000000")));
        Ui.tap(forget, R.id.btn_forget_next);
        assertEquals("验证码错误", Ui.toast());
        assertFalse(forget.isFinishing());
        assertEquals("123456", server.db.member(Host.MEMBER1).loginPwd);
    }
}
