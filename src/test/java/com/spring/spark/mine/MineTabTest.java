/*
 * Robolectric tests for the mine tab of MainActivity, run against the StubServer from
 * Host.server(). Each test reaches the tab through mineTab() and then works its views. It checks
 * the screen text, the class of the next started activity, or the extras of the next intent
 * against the stub server's data. The first test starts logged out and logs in only after checking
 * the login entry, so the "login" broadcast is what must refresh the tab. The other tests log in
 * before the activity starts.
 */
package com.spring.spark.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.MainActivity;
import com.spring.spark.ui.WebViewNetActivity;
import com.spring.spark.ui.login.LoginActivity;
import com.spring.spark.ui.mine.CollectionListActivity;
import com.spring.spark.ui.mine.CustomerServiceActivity;
import com.spring.spark.ui.mine.DistributionActivity;
import com.spring.spark.ui.mine.InStoreActivity;
import com.spring.spark.ui.mine.IntegralListActivity;
import com.spring.spark.ui.mine.OrderListActivity;
import com.spring.spark.ui.mine.PersonChargeActivity;
import com.spring.spark.ui.mine.QrCodeActivity;
import com.spring.spark.ui.mine.SettingActivity;
import com.spring.spark.ui.mine.ShopPaymentActivity;
import com.spring.spark.ui.shop.ManagerAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * The stub server for the current test; its data is edited before screens open, so the UI is
     * expected to show the edited values.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    /**
     * Starts MainActivity and switches to the mine tab. It returns the main activity because the
     * tab's views are found with main.findViewById.
     */
    private static Activity mineTab() {
        Activity main = Host.start(MainActivity.class);
        Ui.tap(main, R.id.tab_mine);
        return main;
    }

    @Test
    public void loggedOutTheTabOffersLoginAndAfterTheLoginBroadcastShowsTheServersUserCentre() {
        // The nickname is emptied and the available points set to 7.5 before the screen loads.
        // With no nickname, the masked phone 138****0000 is expected in its place, and 7.5 must
        // come from this edit.
        Db.Member m = server.db.member(Host.MEMBER1);
        m.nickName = "";
        m.kyJifen = 7.5;
        Activity main = mineTab();
        assertTrue(Host.texts(main).contains("登录/注册"));
        ((GridView) main.findViewById(R.id.funcation_gridview)).performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class.getName(), Ui.started());

        // Logging in alone is not enough: the tab is expected to refresh only after the "login"
        // broadcast is sent and pending work has settled.
        Host.login(Host.MEMBER1);
        main.sendBroadcast(new Intent("login"));
        Host.settle();
        String screen = Host.texts(main);
        assertTrue(screen, screen.contains("138****0000\n"));
        // 7.5 is the edited value; 30.0 and 10.0 come from this member's default data on the
        // server.
        assertTrue(screen, screen.contains("7.5\n") && screen.contains("30.0\n") && screen.contains("10.0\n"));
        // The grid labels must appear in this order, one per line, which matches the order of
        // targets in the next test.
        assertTrue(screen, screen.contains("我的收藏\n朋友点金\n收货地址\n商户入驻\n负责人申请"));
    }

    @Test
    public void theGridTheBannerAndTheEntriesOpenTheirScreens() {
        Host.login(Host.MEMBER1);
        Activity main = mineTab();
        GridView grid = main.findViewById(R.id.funcation_gridview);
        // Grid positions 0 to 4 map in order to these screens; position i is clicked with id i.
        Class<?>[] targets = {CollectionListActivity.class, DistributionActivity.class, ManagerAddressActivity.class,
                InStoreActivity.class, PersonChargeActivity.class};
        for (int i = 0; i < targets.length; i++) {
            grid.performItemClick(null, i, i);
            assertEquals(targets[i].getName(), Ui.started());
        }
        Ui.tap(main, R.id.layout_mine_payfor);
        assertEquals(ShopPaymentActivity.class.getName(), Ui.started());
        Ui.tap(main, R.id.layout_mine_refund);
        assertEquals(CustomerServiceActivity.class.getName(), Ui.started());
        Ui.tap(main, R.id.layout_mine_sendout);
        // Entries that pass extras are checked through the whole intent: Flag 2 for the sendout
        // order list, the points string "120.0" for the integral list, and the member phone for
        // settings.
        Intent intent = Host.nextIntent();
        assertEquals(OrderListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("Flag", 0));
        Ui.tap(main, R.id.layout_mine_available);
        intent = Host.nextIntent();
        assertEquals(IntegralListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("120.0", intent.getStringExtra("Points"));
        Ui.tap(main, R.id.imgbtn_search);
        intent = Host.nextIntent();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13800000000", intent.getStringExtra("memberPhone"));

        // The banner URL is compared with the first cms item whose code is UserCenter. If no such
        // item exists, only the target class is checked.
        Ui.tap(main, R.id.img_mine_banner);
        intent = Host.nextIntent();
        assertEquals(WebViewNetActivity.class.getName(), intent.getComponent().getClassName());
        for (Db.CmsItem c : server.db.cms) {
            if (c.code.equals("UserCenter")) {
                assertEquals(c.linkUrl, intent.getStringExtra("msg"));
                break;
            }
        }
    }

    @Test
    public void theCardShowsTheMembersQrCodeFromTheServerOrTheServersMessage() {
        Host.login(Host.MEMBER1);
        Activity main = mineTab();
        Ui.tap(main, R.id.img_mine_card);
        Activity qr = Host.next();
        assertTrue(qr instanceof QrCodeActivity);
        // The QR URL is the server base URL, then "qr/", the member id and ".png". The image loads
        // asynchronously, hence the wait for a drawable.
        assertEquals(server.baseUrl + "qr/" + Host.MEMBER1 + ".png", qr.getIntent().getStringExtra("qrcodeurl"));
        final ImageView image = qr.findViewById(R.id.img_qrcode);
        assertTrue(Host.waitFor(() -> image.getDrawable() != null));

        // Once the member is removed from the server, tapping the card again must show the
        // server's "用户不存在" message and start no activity.
        server.db.members.remove(server.db.member(Host.MEMBER1));
        Ui.tap(main, R.id.img_mine_card);
        assertEquals("用户不存在", Ui.toast());
        assertEquals(null, Host.nextIntent());
    }
}
