/*
 * Drives the after-sale flow on MainActivity under Robolectric, logged in as MEMBER1. The test
 * goes from the mine tab into customer service and checks which order lines the first page lists.
 * It then applies for a refund on one line, switches to the second page to find the new record,
 * and opens its details. Each step is checked twice: once against the rendered text and once
 * against the StubServer's db, which holds the state the app's requests changed.
 */
package com.spring.spark.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.MainActivity;
import com.spring.spark.ui.mine.CustomerServiceActivity;
import com.spring.spark.ui.mine.RefundDetailsActivity;
import com.spring.spark.ui.mine.ReturnApplyActivity;
import com.spring.spark.ui.mine.handle.RefundApplyMiddle;
import com.spring.spark.ui.mine.handle.RefundApplyUpper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    /**
     * Handed out by Host in setUp; its db is read directly to check what the app's requests
     * stored.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
        // Every step runs as MEMBER1, so the lists hold that member's seeded orders.
        Host.login(Host.MEMBER1);
    }

    @Test
    public void afterSaleListsPaidOrdersAppliesForARefundAndShowsItsRecord() {
        MainActivity main = Host.start(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        // Settling between a tap and the first read of the next screen lets that screen finish
        // loading its rows before the test reads them.
        Host.settle();
        main.findViewById(R.id.layout_mine_refund).performClick();
        CustomerServiceActivity service = (CustomerServiceActivity) Host.next();
        Host.settle();
        ListView list = Ui.tab(service, R.id.pager_service);
        String rows = Ui.texts(list);
        // The first page lists the two paid items and leaves out the third; the row text is the
        // failure message, so a mismatch shows what was listed.
        assertTrue(rows, rows.contains("印花宽松T恤") && rows.contains("手工曲奇饼干") && !rows.contains("条纹短袖T恤"));
        assertEquals(View.VISIBLE, item(list, "oi3").findViewById(R.id.tv_refund_tkxq).getVisibility());
        // Tapping the group header of the o3 order starts a screen whose intent carries that
        // order's mchShopId as the "mchId" extra.
        Ui.row(list, o -> o instanceof RefundApplyUpper).findViewById(R.id.layout_order_group).performClick();
        assertEquals(server.db.order("o3").mchShopId, Host.nextIntent().getStringExtra("mchId"));

        item(list, "oi4").findViewById(R.id.tv_refund_sqtk).performClick();
        ReturnApplyActivity apply = (ReturnApplyActivity) Host.next();
        Host.settle();
        String screen = Host.texts(apply);
        assertTrue(screen, screen.contains("手工曲奇饼干") && screen.contains("201805180003") && screen.contains("¥78.0"));
        // Submitting without a reason is refused by a toast, and the order item's isReturn stays
        // "0" on the server.
        apply.findViewById(R.id.btn_apply_submit).performClick();
        assertEquals("请填写退款原因", ShadowToast.getTextOfLatestToast());
        assertEquals("0", server.db.orderItem("oi4").isReturn);

        ((EditText) apply.findViewById(R.id.edt_apply_content)).setText("买多了");
        // With a reason typed, the submit goes through. The stored item gets isReturn "1", state
        // 申请中, the typed reason as describe, and a returnAmount of 78.0, the same amount the apply
        // screen showed as ¥78.0.
        apply.findViewById(R.id.btn_apply_submit).performClick();
        Host.settle();
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isFinishing());
        Db.OrderItem oi4 = server.db.orderItem("oi4");
        assertEquals("1", oi4.isReturn);
        assertEquals("申请中", oi4.returnStateName);
        assertEquals("买多了", oi4.describe);
        assertEquals(78.0, oi4.returnAmount, 0.001);

        ((ViewPager) service.findViewById(R.id.pager_service)).setCurrentItem(1);
        Host.settle();
        // The list is looked up again after the page change rather than reusing the first page's
        // ListView.
        list = Ui.tab(service, R.id.pager_service);
        rows = Ui.texts(list);
        assertTrue(rows, rows.contains("印花宽松T恤") && rows.contains("手工曲奇饼干") && rows.contains("申请中"));
        item(list, "oi4").findViewById(R.id.tv_refund_tkxq).performClick();
        RefundDetailsActivity detail = (RefundDetailsActivity) Host.next();
        Host.settle();
        screen = Host.texts(detail);
        assertTrue(screen, screen.contains("买多了") && screen.contains("申请中") && screen.contains("201805180003"));
        // The details screen of a record still 申请中 hides its submit button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_refund_submit).getVisibility());
    }

    /**
     * Returns the row whose adapter item is a RefundApplyMiddle for the given order-item id.
     */
    private static View item(ListView list, String id) {
        return Ui.row(list, o -> o instanceof RefundApplyMiddle && ((RefundApplyMiddle) o).entity.getId().equals(id));
    }
}
