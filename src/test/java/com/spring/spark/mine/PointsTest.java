/*
 * Robolectric tests for member points: the daily sign-in reached from MainActivity's
 * layout_message, and IntegralListActivity with its spent and earned tabs. Both check the UI
 * against the stub server's member and integral records. rows() turns a tab's adapter into a
 * type-and-amount string, so whole pages can be compared at once, order included.
 */
package com.spring.spark.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.dialog.DialogSign;
import com.spring.spark.entity.IntegralListEntity;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.MainActivity;
import com.spring.spark.ui.login.LoginActivity;
import com.spring.spark.ui.mine.IntegralListActivity;
import com.spring.spark.ui.mine.IntegralObtainFragment;
import com.spring.spark.ui.mine.IntegralUseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    @Test
    public void theHomeTabsSignInNeedsALoginAndEarnsPointsOnceADay() {
        // The member record is kept so its points can be read after the sign-in. Before login, the
        // same entry must lead to LoginActivity.
        Db.Member m = server.db.member(Host.MEMBER1);
        Activity main = Host.start(MainActivity.class);
        Ui.tap(main, R.id.layout_message);
        assertEquals(LoginActivity.class.getName(), Ui.started());

        Host.login(Host.MEMBER1);
        Ui.tap(main, R.id.layout_message);
        // The dialog only appears after a server round trip, hence the wait.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogSign));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您,今日签到获取5积分", ((TextView) dialog.findViewById(R.id.tv_sign)).getText().toString());
        // The member starts with 120.0 available points, the value the list screen shows, so a
        // 5-point sign-in gives 125.0.
        assertEquals(125.0, m.kyJifen, 0);
        Ui.tap(dialog.findViewById(R.id.btn_bind_submit));
        assertFalse(dialog.isShowing());

        // A second sign-in on the same day must be refused with a toast and leave the points at
        // 125.0. The server must hold exactly one 签到 record dated today.
        Ui.tap(main, R.id.layout_message);
        assertEquals("今日已签到", Ui.toast());
        assertEquals(125.0, m.kyJifen, 0);
        int signIns = 0;
        for (Db.Integral r : server.db.integrals) {
            signIns += r.type.equals("签到") && r.optime.startsWith(Db.today()) ? 1 : 0;
        }
        assertEquals(1, signIns);
    }

    /**
     * Appends type, amount and a comma for each adapter item. Items the adapter returns as null
     * are skipped, so only data rows count.
     */
    private static String rows(View tab) {
        ListView list = tab.findViewById(R.id.fragment_listview);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row != null) {
                out.append(((IntegralListEntity.DataBean) row).getType()).append(((IntegralListEntity.DataBean) row).getAmount()).append(',');
            }
        }
        return out.toString();
    }

    @Test
    public void thePointsEntryListsTheServersSpentAndEarnedRecordsPaged() {
        // Nine spending records with amounts 1 to 9 are added; i stays at most 9, so "2018-06-0" +
        // i is always a valid two-digit day.
        for (int i = 1; i <= 9; i++) {
            Db.Integral r = new Db.Integral();
            r.memberId = Host.MEMBER1;
            r.flag = "2";
            r.type = "积分兑换";
            r.amount = i;
            r.optime = "2018-06-0" + i + " 12:00:00";
            server.db.integrals.add(r);
        }
        Host.login(Host.MEMBER1);
        Activity main = Host.start(MainActivity.class);
        Ui.tap(main, R.id.tab_mine);
        Ui.tap(main, R.id.layout_mine_available);
        IntegralListActivity points = (IntegralListActivity) Host.next();
        Host.settle();
        assertEquals("120.0", ((TextView) points.findViewById(R.id.tv_points_score)).getText().toString());

        View use = Ui.tab(points, IntegralUseFragment.class);
        assertTrue(Host.texts(use), Host.texts(use).contains("2018-06-09 12:00:00\n消费：¥9.0\n"));
        // The first page is expected to hold the nine added records, newest first, then the
        // server's own 积分兑换 12.0 record. That makes ten rows, so the server's 积分支付 30.0 record
        // only arrives on the next page.
        String page1 = "积分兑换9.0,积分兑换8.0,积分兑换7.0,积分兑换6.0,积分兑换5.0,积分兑换4.0,积分兑换3.0,积分兑换2.0,积分兑换1.0,积分兑换12.0,";
        assertEquals(page1, rows(use));
        ListView list = use.findViewById(R.id.fragment_listview);
        // Selecting near the end and settling brings the 查看更多 footer into reach. Tapping it loads
        // page two, which is appended after page one.
        list.setSelection(list.getCount() - 2);
        Host.settle();
        Ui.tap(use, "查看更多");
        assertEquals(page1 + "积分支付30.0,", rows(use));

        ((ViewPager) points.findViewById(R.id.pager_points)).setCurrentItem(1);
        // The earned tab is shown through the pager and settled before reading; its three rows
        // come from the server's default records, in this order.
        Host.settle();
        View earned = Ui.tab(points, IntegralObtainFragment.class);
        assertEquals("推荐奖励20.0,签到5.0,到店消费4.64,", rows(earned));
        assertTrue(Host.texts(earned), Host.texts(earned).contains("推荐奖励：¥20.0\n"));
    }
}
