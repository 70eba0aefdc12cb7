/*
 * Tests turning cart lines into orders, and buying one item straight from the goods screen. Each
 * test notes how many orders exist before submitting and checks only the orders added after that
 * index. The first test covers the confirm screen, choosing another address, one order per shop,
 * the emptied cart, and the changed sales and stock. The second shows that only the ticked lines
 * of a shop are ordered. The third covers refusals for a missing address and for goods out of
 * stock.
 */
package com.spring.spark.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.MainActivity;
import com.spring.spark.ui.home.GoodsDetailsActivity;
import com.spring.spark.ui.mine.OrderListActivity;
import com.spring.spark.ui.shop.ConfirmOrderActivity;
import com.spring.spark.ui.shop.ShippingAddressActivity;
import com.spring.spark.view.popup.CashierPopupwindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    /**
     * Copies the orders appended after index seeded into a new list.
     */
    private List<Db.Order> newOrders(int seeded) {
        return new ArrayList<>(server.db.orders.subList(seeded, server.db.orders.size()));
    }

    @Test
    public void settlingTheCartConfirmsTheLinesWithAChosenAddressAndSubmitsOneOrderPerShop() {
        Host.login(Host.MEMBER1);
        int seeded = server.db.orders.size();
        MainActivity main = CartTest.cartTab();
        Ui.tap(main, R.id.chk_shop_all);
        Ui.tap(main, R.id.layout_settlement);
        Activity confirm = Host.next();
        Host.settle();
        assertTrue(confirm instanceof ConfirmOrderActivity);
        // The list's rows and the rest of the screen are joined so lines, address and total are
        // checked in one string.
        String screen = Ui.texts(confirm.findViewById(R.id.confirm_listview)) + Host.texts(confirm);
        assertTrue(screen, screen.contains("收货人：张三") && screen.contains("浙江省杭州市西湖区文三路100号")
                && screen.contains("合计：¥291.00") && screen.contains("星火咖啡") && screen.contains("拿铁咖啡") && screen.contains("x3"));

        Ui.tap(confirm, R.id.layout_confirm_address);
        Activity choose = Host.next();
        Host.settle();
        assertTrue(choose instanceof ShippingAddressActivity);
        ListView list = choose.findViewById(R.id.ship_listview);
        assertTrue(Ui.texts(list).contains("浙江省杭州市滨江区网商路599号"));
        // Clicking position 2 picks the 网商路599号 address and closes the chooser.
        list.performItemClick(null, 2, 2);
        assertTrue(choose.isFinishing());
        // Robolectric does not pass the chooser's result back by itself, so the test hands its
        // result code and intent to the confirm screen.
        shadowOf(confirm).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertTrue(Host.texts(confirm).contains("浙江省杭州市滨江区网商路599号"));

        Ui.tap(confirm, R.id.btn_confirm_submit);
        // Submitting opens the cashier: the orders already exist unpaid, state "1", before any
        // payment.
        assertTrue(Ui.popup() instanceof CashierPopupwindow);
        List<Db.Order> orders = newOrders(seeded);
        // The three ticked lines come from three shops, so three orders are created, each with the
        // chosen address.
        assertEquals(3, orders.size());
        for (Db.Order o : orders) {
            assertEquals("1", o.state);
            assertEquals("浙江省杭州市滨江区网商路599号", o.orderReAddress);
        }
        assertEquals(0, server.db.carts.size());
        // Submitting already changed g18's sales and its v42 stock on the server, before any
        // payment.
        assertEquals(403, server.db.goods("g18").sales);
        assertEquals(96, server.db.sku(server.db.goods("g18"), "v42").skuNum);

        // An order list started with Flag 1 shows the new unpaid order.
        OrderListActivity awaiting = Host.start(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("Flag", 1));
        Host.settle();
        String listed = Ui.texts(((android.view.View) awaiting.findViewById(R.id.pager_order)).findViewById(R.id.fragment_grouplistview));
        assertTrue(listed, listed.contains("每日坚果礼盒"));
    }

    @Test
    public void aShopWithOnlySomeOfItsLinesTickedIsOrderedWithJustThoseLines() {
        Host.login(Host.MEMBER1);
        // An extra line cl4 that is left unticked, to prove unticked lines are neither ordered nor
        // removed.
        Db.CartLine shirt = new Db.CartLine();
        shirt.id = "cl4";
        shirt.memberId = Host.MEMBER1;
        shirt.spuId = "g02";
        shirt.skuAttrValueIds = "v11,v21";
        shirt.buyNum = 1;
        server.db.carts.add(shirt);
        int seeded = server.db.orders.size();
        MainActivity main = CartTest.cartTab();
        ExpandableListView list = main.findViewById(R.id.expand_listview);
        // Only cl1 and cl3 are ticked.
        Ui.tap(CartTest.line(list, "cl1").findViewById(R.id.chk_sign_select));
        Ui.tap(CartTest.line(list, "cl3").findViewById(R.id.chk_sign_select));
        Ui.tap(main, R.id.layout_settlement);
        Activity confirm = Host.next();
        Host.settle();
        Ui.tap(confirm, R.id.btn_confirm_submit);
        StringBuilder ordered = new StringBuilder();
        for (Db.Order o : newOrders(seeded)) {
            for (Db.OrderItem item : o.items) {
                ordered.append(item.goodsId).append(' ');
            }
        }
        // The new orders hold just g01 and g18, in that order.
        assertEquals("g01 g18 ", ordered.toString());
        // cl1 and cl3 leave the cart; the two lines left include cl4.
        assertEquals(2, server.db.carts.size());
        assertTrue(server.db.carts.contains(shirt));
    }

    @Test
    public void buyingNowWithNoAddressIsRefusedAndTheServerRefusesGoodsOutOfStock() {
        // MEMBER2 has no address, so the confirm screen shows 请选择收货地址 and submitting is refused by
        // the same message.
        Host.login(Host.MEMBER2);
        GoodsDetailsActivity goods = Host.start(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("gid", "g18"));
        Host.settle();
        Ui.tap(goods, R.id.layout_goods_buy);
        Activity confirm = Host.next();
        Host.settle();
        assertTrue(Host.texts(confirm).contains("请选择收货地址"));
        Ui.tap(confirm, R.id.btn_confirm_submit);
        assertEquals("请选择收货地址", Ui.toast());

        // Logging in as MEMBER1 on the same goods screen, with the stock of v41 set to 0.
        Host.login(Host.MEMBER1);
        server.db.sku(server.db.goods("g18"), "v41").skuNum = 0;
        int seeded = server.db.orders.size();
        Ui.tap(goods, R.id.layout_goods_buy);
        confirm = Host.next();
        Host.settle();
        Ui.tap(confirm, R.id.btn_confirm_submit);
        // The refusal toast names the goods, and no order is added.
        assertEquals("拿铁咖啡 库存不足", Ui.toast());
        assertEquals(seeded, server.db.orders.size());
    }
}
