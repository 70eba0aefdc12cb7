/*
 * Covers registration through its three screens against the stub server. The phone screen leads to
 * the code screen, where the code is requested and entered, and that screen leads to the password
 * screen. The first test registers a new phone, checks the member the server stores and that the
 * app is logged in, then logs in again from a new login screen. The second test starts the later
 * screens directly with the extras codeStep builds. It checks that bad or registered phones, empty
 * or wrong codes and mismatched passwords are each refused and that no member is created.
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
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.login.LoginActivity;
import com.spring.spark.ui.register.RegisterPasswordActivity;
import com.spring.spark.ui.register.RegisterPhoneActivity;
import com.spring.spark.ui.register.RegisterVerificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    @Test
    public void aNewPhoneRegistersWithACodeAndThenLogsIn() {
        Activity login = Host.start(LoginActivity.class);
        Ui.tap(login, R.id.tv_login_register);
        Activity phone = Host.next();
        Ui.type(phone, R.id.edt_phone_number, "13700000000");
        // The phone screen only moves on to the code screen; the code itself is requested there
        // with btn_verify_obtain.
        Ui.tap(phone, R.id.btn_phone_sendcode);
        Activity verify = Host.next();
        assertTrue(verify instanceof RegisterVerificationActivity);
        Ui.tap(verify, R.id.btn_verify_obtain);
        assertEquals("已发送", Ui.toast());
        Ui.type(verify, R.id.edt_verify_code, server.lastCode("13700000000"));
        Ui.tap(verify, R.id.btn_verify_submit);
        Activity password = Host.next();
        assertTrue(password instanceof RegisterPasswordActivity);
        Ui.type(password, R.id.edt_password_new, "abc123");
        Ui.type(password, R.id.edt_password_reset, "abc123");
        Ui.tap(password, R.id.btn_password_regist);

        assertEquals("注册成功", Ui.toast());
        assertTrue(password.isFinishing());
        Db.Member m = server.db.memberByPhone("13700000000");
        assertEquals("abc123", m.loginPwd);
        // Registering from the login screen carries no upperId, so the member has none.
        assertNull(m.upperId);
        // Registering also logs the new member in.
        assertEquals(m.id, BaseApplication.getUserInfoEntity().getId());

        Activity again = Host.start(LoginActivity.class);
        // Nothing is typed here: the login succeeds only because the new LoginActivity fills in
        // the just-registered account.
        Ui.tap(again, R.id.btn_login);
        assertEquals("登录成功", Ui.toast());
        assertEquals(m.id, BaseApplication.getUserInfoEntity().getId());
    }

    @Test
    public void aBadOrRegisteredPhoneAWrongCodeAndMismatchedPasswordsAreRefused() {
        Activity phone = Host.start(RegisterPhoneActivity.class);
        Ui.tap(phone, R.id.btn_phone_sendcode);
        assertEquals("请输入手机号码", Ui.toast());
        Ui.type(phone, R.id.edt_phone_number, "12345");
        Ui.tap(phone, R.id.btn_phone_sendcode);
        assertEquals("输入的手机号码不合法", Ui.toast());
        // The malformed number is refused on the phone screen itself, so no next screen is
        // started.
        assertNull(Host.nextIntent());

        Activity verify = Host.start(RegisterVerificationActivity.class, codeStep("13800000000"));
        Ui.tap(verify, R.id.btn_verify_obtain);
        // A registered phone gets no code, so the server records none.
        assertEquals("该手机号已注册", Ui.toast());
        assertNull(server.lastCode("13800000000"));

        verify = Host.start(RegisterVerificationActivity.class, codeStep("13700000000"));
        Ui.tap(verify, R.id.btn_verify_obtain);
        // A code is requested first, so that the empty field is the only reason for the refusal.
        Ui.tap(verify, R.id.btn_verify_submit);
        assertEquals("请填写验证码", Ui.toast());
        Ui.type(verify, R.id.edt_verify_code, Ui.wrong(server.lastCode("13700000000")));
        Ui.tap(verify, R.id.btn_verify_submit);
        assertEquals("验证码错误", Ui.toast());
        assertFalse(verify.isFinishing());

        // Reuses the code step's Phone and upperId extras, retargets the intent to the password
        // screen and adds the real code, as the code screen would after a correct submit.
        Intent step = codeStep("13700000000").setClass(RuntimeEnvironment.getApplication(), RegisterPasswordActivity.class)
                .putExtra("Code", server.lastCode("13700000000"));
        Activity password = Host.start(RegisterPasswordActivity.class, step);
        Ui.type(password, R.id.edt_password_new, "abc123");
        Ui.type(password, R.id.edt_password_reset, "abc124");
        Ui.tap(password, R.id.btn_password_regist);
        assertEquals("两次输入的密码不一致", Ui.toast());
        // With mismatched passwords nothing reaches the server, so no member exists for the phone.
        assertNull(server.db.memberByPhone("13700000000"));
    }

    /** The extras RegisterPhoneActivity hands on. */
    private static Intent codeStep(String phone) {
        // The upperId key is put with a null value, so the bundle holds the key even without a
        // referrer.
        return new Intent(RuntimeEnvironment.getApplication(), RegisterVerificationActivity.class)
                .putExtra("Phone", phone).putExtra("upperId", (String) null);
    }
}
