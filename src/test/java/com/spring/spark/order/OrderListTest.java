/*
 * Robolectric tests of the order screens against the stub server, logged in as MEMBER1. open(flag)
 * starts OrderListActivity on the tab given by the Flag extra. Rows are picked by their adapter
 * item, which is the OrderListUpper, OrderListMiddle or OrderListBottom part of an order; the
 * bottom part holds the action buttons. The tests press cancel, pay, confirm, delete and evaluate,
 * accept the confirmation, and check the server's order state, the toast and the list. Others
 * cover OrderDetailActivity, LookLogisticsActivity and the messages shown when the server refuses.
 */
package com.spring.spark.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.MainActivity;
import com.spring.spark.ui.mine.CommentListActivity;
import com.spring.spark.ui.mine.LookLogisticsActivity;
import com.spring.spark.ui.mine.OrderDetailActivity;
import com.spring.spark.ui.mine.OrderListActivity;
import com.spring.spark.ui.mine.handle.OrderListBottom;
import com.spring.spark.ui.mine.handle.OrderListMiddle;
import com.spring.spark.ui.mine.handle.OrderListUpper;
import com.spring.spark.view.popup.CashierPopupwindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
        Host.login(Host.MEMBER1);
    }

    /**
     * Flag picks the starting tab: these tests use 0 for all, 1 for pending payment, 3 for
     * to-receive and 4 for to-evaluate. Settling lets the first page load before the caller reads
     * it.
     */
    private static OrderListActivity open(int flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("Flag", flag);
        OrderListActivity activity = Host.start(OrderListActivity.class, intent);
        Host.settle();
        return activity;
    }

    @Test
    public void pendingPaymentTabListsUnpaidOrdersCancelsOneAndOpensTheCashier() {
        MainActivity main = Host.start(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        Host.settle();
        main.findViewById(R.id.layout_mine_pendpay).performClick();
        OrderListActivity activity = (OrderListActivity) Host.next();
        Host.settle();
        // The pending-payment entry on the mine tab must open the list on pager item 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager_order)).getCurrentItem());
        ListView list = Ui.tab(activity, R.id.pager_order);
        String rows = Ui.texts(list);
        assertTrue(rows, rows.contains("星火自营商城") && rows.contains("条纹短袖T恤") && rows.contains("星火咖啡") && rows.contains("拿铁咖啡"));
        // Only unpaid orders are listed, so goods of orders in other states are absent.
        assertFalse(rows, rows.contains("印花宽松T恤"));
        Ui.row(list, o -> o instanceof OrderListUpper && ((OrderListUpper) o).order.getId().equals("o1"))
                .findViewById(R.id.layout_order_group).performClick();
        // Tapping o1's header opens its shop and passes the order's mchShopId.
        assertEquals(server.db.order("o1").mchShopId, Host.nextIntent().getStringExtra("mchId"));

        Ui.row(list, o -> o instanceof OrderListBottom && ((OrderListBottom) o).entity.getId().equals("o1"))
                .findViewById(R.id.tv_handle_concel).performClick();
        Ui.confirm();
        // Cancelling sets the server state to "6", and the row must leave the list without
        // reopening the screen.
        assertEquals("6", server.db.order("o1").state);
        assertEquals("取消订单", ShadowToast.getTextOfLatestToast());
        rows = Ui.texts(list);
        assertFalse(rows, rows.contains("条纹短袖T恤"));

        Ui.row(list, o -> o instanceof OrderListBottom && ((OrderListBottom) o).entity.getId().equals("o2"))
                .findViewById(R.id.tv_handle_pay).performClick();
        // Paying shows the CashierPopupwindow instead of starting an activity.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof CashierPopupwindow);
    }

    @Test
    public void toReceiveAndToEvaluateTabsConfirmReceiptDeleteAndOpenLogisticsDetailAndEvaluation() {
        // The all tab (Flag 0) must show the label of every state.
        String all = Ui.texts(Ui.tab(open(0), R.id.pager_order));
        for (String state : new String[] {"待付款", "待发货", "待收货", "待评价", "已完成", "已取消"}) {
            assertTrue(all, all.contains(state));
        }

        OrderListActivity activity = open(3);
        ListView list = Ui.tab(activity, R.id.pager_order);
        assertTrue(Ui.texts(list).contains("法式碎花连衣裙"));
        // The to-receive tab holds only o4, so the first bottom and middle rows are o4's.
        // Logistics receives the id as OrderID, while the detail receives it as id.
        Ui.row(list, o -> o instanceof OrderListBottom).findViewById(R.id.tv_handle_goods).performClick();
        Intent logistics = Host.nextIntent();
        assertEquals(LookLogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals("o4", logistics.getStringExtra("OrderID"));
        Ui.row(list, o -> o instanceof OrderListMiddle).findViewById(R.id.layout_order_item).performClick();
        Intent detail = Host.nextIntent();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("o4", detail.getStringExtra("id"));

        Ui.row(list, o -> o instanceof OrderListBottom).findViewById(R.id.tv_handle_confirm).performClick();
        Ui.confirm();
        assertEquals("4", server.db.order("o4").state);
        assertEquals("确认收货", ShadowToast.getTextOfLatestToast());
        // Confirming receipt sets o4 to state "4" and empties this tab, so the empty view in the
        // list's parent becomes visible.
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.layout_order_empty).getVisibility());

        activity = open(4);
        list = Ui.tab(activity, R.id.pager_order);
        assertTrue(Ui.texts(list), Ui.texts(list).contains("法式碎花连衣裙") && Ui.texts(list).contains("每日坚果礼盒"));
        Ui.row(list, o -> o instanceof OrderListBottom && ((OrderListBottom) o).entity.getId().equals("o5"))
                .findViewById(R.id.tv_handle_press).performClick();
        Intent comment = Host.nextIntent();
        assertEquals(CommentListActivity.class.getName(), comment.getComponent().getClassName());
        // The evaluate button passes o5's goods as a serializable list whose first item is order
        // item oi6.
        assertEquals("oi6", ((List<OrderListEntity.DataBean.OrederGoodsListBean>) comment.getSerializableExtra("Comment")).get(0).getId());

        Ui.row(list, o -> o instanceof OrderListBottom && ((OrderListBottom) o).entity.getId().equals("o5"))
                .findViewById(R.id.tv_handle_delete).performClick();
        Ui.confirm();
        // Deleting removes o5 from the server entirely rather than changing its state.
        assertNull(server.db.order("o5"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Ui.texts(list).contains("每日坚果礼盒"));
    }

    @Test
    public void aTabShowsItsRowsAgainWhenTheUserComesBackAndAnActionReloadsItFromPageOne() {
        Gson gson = new Gson();
        // Ten deep copies of o2 are made by a Gson round trip, so editing a copy leaves o2
        // unchanged. They get ids p0 to p9 and codes "900000" to "900009", which gives the pending
        // tab 12 unpaid orders.
        for (int i = 0; i < 10; i++) {
            Db.Order copy = gson.fromJson(gson.toJson(server.db.order("o2")), Db.Order.class);
            copy.id = "p" + i;
            copy.orderCode = "90000" + i;
            server.db.orders.add(copy);
        }
        OrderListActivity activity = open(1);
        ViewPager pager = activity.findViewById(R.id.pager_order);
        // Switching to tab 4 and back checks that the pending tab shows its first page of 10
        // orders again when the user returns.
        pager.setCurrentItem(4, false);
        Host.settle();
        pager.setCurrentItem(1, false);
        Host.settle();
        XListView list = (XListView) Ui.tab(activity, R.id.pager_order);
        assertEquals(10, orders(list).size());

        // Loading more brings the remaining 2, making 12. Cancelling o1 must then reload from page
        // one: 10 distinct ids without o1, not the old rows plus a repeated first page.
        Ui.more(list);
        Host.settle();
        assertEquals(12, orders(list).size());
        Ui.row(list, o -> o instanceof OrderListBottom && ((OrderListBottom) o).entity.getId().equals("o1"))
                .findViewById(R.id.tv_handle_concel).performClick();
        Ui.confirm();
        List<String> listed = orders(list);
        assertEquals(10, new HashSet<>(listed).size());
        assertEquals(10, listed.size());
        assertFalse(listed.contains("o1"));
    }

    /** The ids of the orders the list shows, one per order. */
    private static List<String> orders(ListView list) {
        // Counts each order once by taking only its bottom part, which carries the order entity.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof OrderListBottom) {
                ids.add(((OrderListBottom) list.getAdapter().getItem(i)).entity.getId());
            }
        }
        return ids;
    }

    @Test
    public void detailShowsTheOrderWithTheActionsOfItsState() {
        // Unpaid o1 offers pay but not confirm. Pressing pay opens the cashier and stores the
        // amount in BaseApplication.payMoney as "57.00", with two decimals, while the screen shows
        // ¥57.0.
        OrderDetailActivity unpaid = Host.start(OrderDetailActivity.class, detail("o1"));
        Host.settle();
        String screen = Host.texts(unpaid);
        assertTrue(screen, screen.contains("星火自营商城") && screen.contains("条纹短袖T恤") && screen.contains("22361541342696151")
                && screen.contains("未支付") && screen.contains("¥57.0") && screen.contains("立即付款") && !screen.contains("确认收货"));
        unpaid.findViewById(R.id.tv_handle_pay).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof CashierPopupwindow);
        assertEquals("57.00", BaseApplication.payMoney);

        // Shipped o4 shows its address, payment and logistics but no pay button. Confirming
        // receipt sets state "4" and closes the detail.
        OrderDetailActivity shipped = Host.start(OrderDetailActivity.class, detail("o4"));
        Host.settle();
        screen = Host.texts(shipped);
        assertTrue(screen, screen.contains("张三") && screen.contains("浙江省杭州市西湖区文三路100号") && screen.contains("法式碎花连衣裙")
                && screen.contains("已支付") && screen.contains("微信支付") && screen.contains("查看物流") && !screen.contains("立即付款"));
        shipped.findViewById(R.id.tv_handle_confirm).performClick();
        Ui.confirm();
        assertEquals("4", server.db.order("o4").state);
        assertTrue(shipped.isFinishing());
    }

    @Test
    public void logisticsShowsTheShipmentAndItsEventsNewestFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookLogisticsActivity.class).putExtra("OrderID", "o4");
        LookLogisticsActivity activity = Host.start(LookLogisticsActivity.class, intent);
        Host.settle();
        String screen = Host.texts(activity);
        assertTrue(screen, screen.contains("顺丰速运：SF1234567890") && screen.contains("在途中") && screen.contains("95338"));
        // Newest first means 西湖文三路营业点 must come before 杭州中转场 in the screen text.
        assertTrue(screen, screen.indexOf("西湖文三路营业点") < screen.indexOf("杭州中转场"));
        assertEquals(1 + 3, ((RecyclerView) activity.findViewById(R.id.recycler_look)).getAdapter().getItemCount());
    }

    @Test
    public void theServersRefusalsAreShown() {
        // an order without shipment
        Host.start(LookLogisticsActivity.class, new Intent(RuntimeEnvironment.getApplication(), LookLogisticsActivity.class).putExtra("OrderID", "o1"));
        Host.settle();
        assertEquals("暂无物流信息", ShadowToast.getTextOfLatestToast());

        // the order was cancelled elsewhere while its detail was open
        OrderDetailActivity detail = Host.start(OrderDetailActivity.class, detail("o1"));
        Host.settle();
        // The state changes on the server after the detail has loaded, so the screen still offers
        // cancel. The server's refusal must appear as a toast, and the detail must stay open.
        server.db.order("o1").state = "6";
        detail.findViewById(R.id.tv_handle_concel).performClick();
        Ui.confirm();
        assertEquals("只有待付款的订单可以取消", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }

    /**
     * Builds the intent that opens OrderDetailActivity for the order with this id.
     */
    private static Intent detail(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", id);
    }
}
