/*
 * Covers logging in through the real screens against the stub server. It tests login reached from
 * the mine tab, which then shows the member. It tests login reached from the cart tab, which
 * refuses empty fields, a wrong password and an unreachable server. It also tests the automatic
 * login that WelcomeActivity performs with the saved account on a later start. The startUp helper
 * runs that start: it starts WelcomeActivity, lets its delay pass and returns the activity it
 * leads to.
 */
package com.spring.spark.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.constant.Constant;
import com.spring.spark.entity.UserInfoEntity;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.MainActivity;
import com.spring.spark.ui.MyAdvertActivity;
import com.spring.spark.ui.WelcomeActivity;
import com.spring.spark.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    @Test
    public void loginFromTheMineTabKeepsTheUserAndTheMineTabShowsIt() {
        Activity main = Host.start(MainActivity.class);
        Ui.tap(main, R.id.tab_mine);
        assertTrue(Host.texts(main).contains("登录/注册"));
        Ui.tap(main, R.id.tv_mine_login);
        Activity login = Host.next();
        assertTrue(login instanceof LoginActivity);

        Ui.type(login, R.id.edt_login_account, "13800000000");
        Ui.type(login, R.id.edt_login_password, "123456");
        Ui.tap(login, R.id.btn_login);
        // A second settle gives the replies triggered by the login's own reply time to arrive
        // before the mine tab is read.
        Host.settle();

        assertEquals("登录成功", Ui.toast());
        assertTrue(login.isFinishing());
        assertEquals(Host.MEMBER1, BaseApplication.getUserInfoEntity().getId());
        assertEquals("123456", BaseApplication.getUserAccount().getLoginPwd());
        String mine = Host.texts(main);
        assertTrue(mine, mine.contains(server.db.member(Host.MEMBER1).nickName));
        assertTrue(mine, mine.contains("120.0"));
    }

    @Test
    public void theCartTabOpensLoginWhichRefusesEmptyFieldsAndAWrongPassword() {
        Activity main = Host.start(MainActivity.class);
        // While no one is logged in, the cart tab starts LoginActivity instead of showing a cart.
        Ui.tap(main, R.id.tab_shop);
        Activity login = Host.next();
        assertTrue(login instanceof LoginActivity);

        Ui.tap(login, R.id.btn_login);
        assertEquals("请输入手机号码", Ui.toast());
        Ui.type(login, R.id.edt_login_account, "13800000000");
        Ui.tap(login, R.id.btn_login);
        assertEquals("请输入密码", Ui.toast());
        Ui.type(login, R.id.edt_login_password, "wrong");
        Ui.tap(login, R.id.btn_login);
        assertEquals("账号或密码错误", Ui.toast());
        assertFalse(login.isFinishing());
        // After the failed attempts the user info object exists but carries no id.
        assertEquals(null, BaseApplication.getUserInfoEntity().getId());

        // with no network the attempt fails and the loading dialog does not stay over the screen
        Constant.BASE_URL = "http://127.0.0.1:1/";
        // Constant.BASE_URL is static and shared by every test, so the finally block must restore
        // the stub server's address. Port 1 on loopback refuses the connection, and the app's
        // error toast then names that host. Ui.until waits for the toast for up to 10 s.
        try {
            Ui.tap(login, R.id.btn_login);
            Ui.until(() -> Ui.toast().contains("127.0.0.1"));
        } finally {
            Constant.BASE_URL = server.baseUrl;
        }
        // Once the attempt fails, the loading dialog must be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theNextStartLogsInWithTheSavedAccountUntilItsPasswordChanges() {
        // A saved account plus the not-first flag makes the start skip the guide and log in
        // automatically.
        UserInfoEntity account = new UserInfoEntity();
        account.setMemberPhone("13800000000");
        account.setLoginPwd("123456");
        BaseApplication.setUserAccount(account);
        BaseApplication.setIsFirst(false);

        assertTrue(startUp() instanceof MyAdvertActivity);
        assertEquals(Host.MEMBER1, BaseApplication.getUserInfoEntity().getId());

        // With the server's password changed, the saved one no longer matches. The start still
        // reaches MyAdvertActivity, but no member id is set.
        server.db.member(Host.MEMBER1).loginPwd = "changed";
        assertTrue(startUp() instanceof MyAdvertActivity);
        assertEquals(null, BaseApplication.getUserInfoEntity().getId());
    }

    /**
     * 3100 ms of looper time covers WelcomeActivity's wait. The settle lets the login reply
     * arrive, and the returned activity is the next one started.
     */
    static Activity startUp() {
        Host.start(WelcomeActivity.class);
        Host.pump(3100);
        Host.settle();
        return Host.next();
    }
}
