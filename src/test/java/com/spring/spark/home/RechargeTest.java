/*
 * Checks the recharge flow on the convenience-services screen against the stub server: picking an
 * amount, paying with points through the pay popup, and the ways a payment is refused. choose()
 * opens the screen, checks it and returns the pay popup's view. typePassword() then enters digits
 * on the password keypad of whatever popup is showing. Each test logs in first, drives the UI,
 * then reads the server's db to confirm points and orders changed, or stayed the same.
 */
package com.spring.spark.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.home.CivilianServiceActivity;
import com.spring.spark.ui.home.OrderSuccessActivity;
import com.spring.spark.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 4: recharge on the convenience-services screen, paid with points through the pay-password popup. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * Shop id that the order from a points-paid recharge must carry.
     */
    private static final String POINTS_SHOP = "4028803f616548a2016168c76eda000b";
    private StubServer server;

    @Before
    public void setUp() {
        // Tests read the member's points and the orders from this server's db after the UI steps.
        server = Host.server();
    }

    private static PopupWindow popup() {
        // Robolectric tracks the popup shown most recently, so this returns the pay popup after
        // choose() and whatever popup is open when typePassword runs.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the screen, taps the first amount and returns the pay popup's view. */
    private static View choose() {
        Activity service = Host.start(CivilianServiceActivity.class);
        String screen = Host.texts(service);
        // Checks the first amount and its sale price before tapping, so the ¥30.22 checked in the
        // popup can only come from that item.
        assertTrue(screen, screen.contains("便民服务") && screen.contains("100元") && screen.contains("售价：30.22元"));
        ((GridView) service.findViewById(R.id.recharge_gridview)).performItemClick(null, 0, 0);
        View pay = popup().getContentView();
        assertEquals("¥30.22", ((TextView) pay.findViewById(R.id.tv_payfor_money)).getText().toString());
        return pay;
    }

    private static void typePassword(String digits) {
        // Looks the keypad up at the moment of typing, so it finds the popup open after the pay
        // button, not a stale one.
        GridView keys = popup().getContentView().findViewById(R.id.gv_pwd_keyboard);
        for (char c : digits.toCharArray()) {
            // Maps digits to keypad positions: '1' to '9' go to 0 to 8 and '0' goes to 10, so
            // position 9 is never pressed; "123456" presses 0, 1, 2, 3, 4, 5.
            keys.performItemClick(null, c == '0' ? 10 : c - '1', 0);
        }
    }

    @Test
    public void aRechargePaidWithPointsTakesThemFromTheMember() {
        Host.login(Host.MEMBER1);
        View pay = choose();
        // Selects points as the method; without it, pay only shows the 请选择支付方式 toast, as the next
        // test checks.
        pay.findViewById(R.id.layout_integral_payfor).performClick();
        pay.findViewById(R.id.btn_immediate_payment).performClick();
        typePassword("123456");
        // The payment finishes asynchronously, so wait until an activity start is queued before
        // reading it.
        Ui.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(OrderSuccessActivity.class.getName(), Host.nextIntent().getComponent().getClassName());
        // MEMBER1 starts with 120 points and pays 30.22 of them, leaving 89.78.
        assertEquals(120.0 - 30.22, server.db.member(Host.MEMBER1).kyJifen, 0.001);
        // The newest order is the last one in the list.
        Db.ShopOrder order = server.db.shopOrders.get(server.db.shopOrders.size() - 1);
        assertEquals(POINTS_SHOP, order.shopId);
        assertEquals(30.22, order.amount, 0.001);
        assertEquals("已完成", order.state);
    }

    @Test
    public void noPayMethodNoLoginOrAWrongPasswordPaysNothing() {
        // Covers three refusals in order: no method chosen, a wrong password, then no login.
        Host.login(Host.MEMBER1);
        View pay = choose();
        pay.findViewById(R.id.btn_immediate_payment).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.layout_integral_payfor).performClick();
        pay.findViewById(R.id.btn_immediate_payment).performClick();
        // 654321 is not this member's pay password, so the server refuses it.
        typePassword("654321");
        Ui.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused password the balance is still the starting 120.
        assertEquals(120.0, server.db.member(Host.MEMBER1).kyJifen, 0.001);

        Host.login("");
        // With an empty login id, the amount still opens the pay popup, but pay sends the user to
        // LoginActivity instead.
        choose().findViewById(R.id.btn_immediate_payment).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextIntent().getComponent().getClassName());
    }

    @Test
    public void theContactsButtonOpensTheContactPicker() {
        Activity service = Host.start(CivilianServiceActivity.class);
        service.findViewById(R.id.layout_address).performClick();
        // The contact picker is started for a result, so it is read from the started-for-result
        // queue rather than the plain start queue.
        Intent pick = shadowOf(service).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
    }
}
