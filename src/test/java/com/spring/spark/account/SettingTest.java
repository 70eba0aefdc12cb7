/*
 * Exercises the settings screen as MEMBER1, who is logged in before every test. The tests cover
 * changing the login and pay passwords through a code-checked form, that form's validation toasts,
 * and logging out. open starts SettingActivity with the memberPhone extra and returns the screen a
 * tapped row opens. fill requests an SMS code from the stub server, types it with the new password
 * twice and submits. Each test checks both the toast and the stub database, so a change shown only
 * on screen still fails.
 */
package com.spring.spark.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.MainActivity;
import com.spring.spark.ui.login.LoginActivity;
import com.spring.spark.ui.mine.ModifyLoginPwdActivity;
import com.spring.spark.ui.mine.ModifyPayPwdActivity;
import com.spring.spark.ui.mine.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
        // MEMBER1's phone is 13800000000, as the logout test asserts; it is both the extra passed
        // to SettingActivity and the number whose codes are looked up.
        Host.login(Host.MEMBER1);
    }

    @Test
    public void theLoginPasswordChangesWithACode() {
        Activity modify = open(R.id.layout_set_loginpwd);
        assertTrue(modify instanceof ModifyLoginPwdActivity);
        // The phone must appear with its middle four digits masked.
        assertTrue(Host.texts(modify).contains("138****0000"));
        fill(modify, "pwd999");

        assertEquals("密码修改成功", Ui.toast());
        assertTrue(modify.isFinishing());
        // The stub db holds the new value, so the change reached the server rather than only the
        // screen.
        assertEquals("pwd999", server.db.member(Host.MEMBER1).loginPwd);
    }

    @Test
    public void thePayPasswordChangesWithACode() {
        Activity modify = open(R.id.layout_set_pointpwd);
        assertTrue(modify instanceof ModifyPayPwdActivity);
        fill(modify, "654321");

        assertEquals("支付密码修改成功", Ui.toast());
        assertTrue(modify.isFinishing());
        assertEquals("654321", server.db.member(Host.MEMBER1).payPwd);
        // The login password keeps its seeded 123456, so the pay form writes only payPwd.
        assertEquals("123456", server.db.member(Host.MEMBER1).loginPwd);
    }

    @Test
    public void anEmptyCodeOrPasswordMismatchedPasswordsAndAWrongCodeChangeNothing() {
        Activity modify = open(R.id.layout_set_loginpwd);
        // Every field is empty, and the code is the first field checked.
        Ui.tap(modify, R.id.btn_payment_submit);
        assertEquals("请输入验证码", Ui.toast());
        // Each later step fills only the field the previous toast named, so the checks must run in
        // this order: code present, password present, passwords equal, code correct.
        Ui.tap(modify, R.id.btn_payment_sendcode);
        String code = server.lastCode("13800000000");
        Ui.type(modify, R.id.edt_payment_code, code);
        Ui.tap(modify, R.id.btn_payment_submit);
        assertEquals("请输入密码", Ui.toast());
        Ui.type(modify, R.id.edt_payment_pwd, "pwd999");
        Ui.type(modify, R.id.edt_payment_newpwd, "pwd998");
        Ui.tap(modify, R.id.btn_payment_submit);
        assertEquals("两次密码输入不一致", Ui.toast());
        Ui.type(modify, R.id.edt_payment_newpwd, "pwd999");
        // Ui.wrong gives a code other than the one issued, so only the code check is left to fail,
        // and the stored password must stay unchanged.
        Ui.type(modify, R.id.edt_payment_code, Ui.wrong(code));
        Ui.tap(modify, R.id.btn_payment_submit);
        assertEquals("验证码错误", Ui.toast());
        assertFalse(modify.isFinishing());
        assertEquals("123456", server.db.member(Host.MEMBER1).loginPwd);
    }

    @Test
    public void loggingOutClearsTheSessionAndTheMineTabShowsLoggedOut() {
        Activity main = Host.start(MainActivity.class);
        Ui.tap(main, R.id.tab_mine);
        assertTrue(Host.texts(main).contains(server.db.member(Host.MEMBER1).nickName));
        // On the mine tab this button opens settings, and it must pass the member's phone as
        // memberPhone.
        Ui.tap(main, R.id.imgbtn_search);
        Activity setting = Host.next();
        assertEquals("13800000000", setting.getIntent().getStringExtra("memberPhone"));

        Ui.tap(setting, R.id.layout_set_logout);
        // Logout asks for confirmation in a dialog; only its submit button clears the session.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_message_submit).performClick();
        assertNull(BaseApplication.getUserInfoEntity().getId());
        assertTrue(setting.isFinishing());
        Activity login = Host.next();
        assertTrue(login instanceof LoginActivity);
        // Back from the login screen returns to main, whose mine tab must have redrawn as logged
        // out.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.settle();

        String mine = Host.texts(main);
        assertTrue(mine, mine.contains("登录/注册"));
        assertFalse(mine, mine.contains(server.db.member(Host.MEMBER1).nickName));
    }

    /** SettingActivity as the mine tab opens it, then the row tapped: the screen it opens. */
    private static Activity open(int row) {
        // Carries the same memberPhone extra the mine tab passes, as the logout test asserts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("memberPhone", "13800000000");
        Ui.tap(Host.start(SettingActivity.class, intent), row);
        return Host.next();
    }

    /** Asks for a code, then enters it and the new password twice and submits. */
    private void fill(Activity modify, String password) {
        Ui.tap(modify, R.id.btn_payment_sendcode);
        // Read after the send tap, so this is the code just issued for MEMBER1's phone.
        Ui.type(modify, R.id.edt_payment_code, server.lastCode("13800000000"));
        Ui.type(modify, R.id.edt_payment_pwd, password);
        Ui.type(modify, R.id.edt_payment_newpwd, password);
        Ui.tap(modify, R.id.btn_payment_submit);
    }
}
