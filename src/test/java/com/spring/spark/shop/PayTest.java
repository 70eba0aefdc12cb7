/*
 * Tests paying cart orders through the cashier and paying a shop bill at the store. The Alipay
 * answer is set with PayTask.setNextResult, the WeChat answer is delivered with Ui.weChatAnswers,
 * and the payment service's notice is sent with Ui.payNotice. The first test shows an order stays
 * at state "1" after any client answer and turns "2" only on the notice, which can come by order
 * code or by trade number. The store tests show a bill paid in cash is completed and earns points
 * only on the notice, while a points payment is checked and completed by the server after the pay
 * password.
 */
package com.spring.spark.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.home.OrderSuccessActivity;
import com.spring.spark.ui.home.PaymentShopActivity;
import com.spring.spark.ui.mine.OrderListActivity;
import com.spring.spark.ui.mine.ShopPaymentActivity;
import com.spring.spark.ui.mine.handle.OrderListBottom;
import com.spring.spark.view.popup.PaymentPwdPopupwindow;
import com.spring.spark.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Merchant id sent as mchId to the store screen, which then shows 星火咖啡.
     */
    private static final String CAFE = "2c9fb22f61e07a420161e0b897080003";
    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
        Host.login(Host.MEMBER1);
    }

    /** Taps the cashier's method row and its pay button. */
    private static void cashier(int method) {
        // Works on the latest popup, so it must follow the step that opens the cashier.
        View content = Ui.popup().getContentView();
        Ui.tap(content.findViewById(method));
        Ui.tap(content.findViewById(R.id.btn_cashier_submit));
    }

    private static PaymentShopActivity storePay() {
        PaymentShopActivity pay = Host.start(PaymentShopActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PaymentShopActivity.class).putExtra("mchId", CAFE).putExtra("rate", "10"));
        Host.settle();
        return pay;
    }

    /** Settles the whole cart and submits the order: the cashier opens. */
    private static void submitWholeCart() {
        Activity main = CartTest.cartTab();
        Ui.tap(main, R.id.chk_shop_all);
        Ui.tap(main, R.id.layout_settlement);
        Activity confirm = Host.next();
        Host.settle();
        Ui.tap(confirm, R.id.btn_confirm_submit);
    }

    @Test
    public void anOrderStaysUnpaidUntilThePaymentServiceConfirmsItThenTheSuccessScreenShows() throws Exception {
        int seeded = server.db.orders.size();
        submitWholeCart();
        List<Db.Order> orders = new ArrayList<>(server.db.orders.subList(seeded, server.db.orders.size()));

        // No Alipay result is set yet, so the payment fails: no screen opens and every new order
        // stays "1".
        cashier(R.id.layout_cashier_alipay);
        assertEquals("支付失败", Ui.toast());
        assertNull(Host.nextIntent());
        for (Db.Order o : orders) {
            assertEquals("1", o.state);
        }

        // The next PayTask call answers with resultStatus 9000.
        PayTask.setNextResult(Map.of("resultStatus", "9000"));
        OrderListActivity list = Host.start(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("Flag", 1));
        Host.settle();
        ListView rows = ((View) list.findViewById(R.id.pager_order)).findViewById(R.id.fragment_grouplistview);
        Ui.tap(Ui.row(rows, o -> o instanceof OrderListBottom
                && ((OrderListBottom) o).entity.getOrderCode().equals(orders.get(1).orderCode)).findViewById(R.id.tv_handle_pay));
        // Paying the second order by WeChat and cancelling leaves it unpaid.
        cashier(R.id.layout_cashier_wechat);
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Ui.weChatAnswers(WXPayEntryActivity.class, cancelled);
        assertEquals("取消支付", Ui.toast());
        assertEquals("1", orders.get(1).state);
        Ui.tap(Ui.row(rows, o -> o instanceof OrderListBottom
                && ((OrderListBottom) o).entity.getOrderCode().equals(orders.get(2).orderCode)).findViewById(R.id.tv_handle_pay));
        // Even with the 9000 answer, the third order stays "1" until the notice arrives.
        cashier(R.id.layout_cashier_alipay);
        assertEquals("1", orders.get(2).state);
        Ui.payNotice(server, orders.get(2).orderCode);
        // The notice by order code marks the order state "2", isPay "2", payType 支付宝, and leaves
        // the first order unpaid.
        assertEquals("2 2 支付宝", orders.get(2).state + " " + orders.get(2).isPay + " " + orders.get(2).payType);
        assertEquals("1", orders.get(0).state);
        Activity success = Host.next();
        assertTrue(success instanceof OrderSuccessActivity);
        String screen = Host.texts(success);
        // The success screen shows this order's own total to two decimals, not the cart's 291.00.
        assertTrue(screen, screen.contains("支付宝支付") && screen.contains(String.format("%.2f", orders.get(2).orderTotalPrice))
                && !screen.contains("291.00"));
        // The notice sent with the first order's tradeNo also marks the second order paid.
        Ui.payNotice(server, orders.get(0).tradeNo);
        assertEquals("2", orders.get(0).state);
        assertEquals("2", orders.get(1).state);
    }

    @Test
    public void aNewOrderPaidWithWeChatOpensTheSuccessScreenWithTheMethodAndTheOrdersTotal() {
        submitWholeCart();
        cashier(R.id.layout_cashier_wechat);
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Ui.weChatAnswers(WXPayEntryActivity.class, paid);
        // Paying the whole cart by WeChat shows the success screen with the cart total of 291.00.
        assertEquals("支付成功", Ui.toast());
        Activity success = Host.next();
        assertTrue(success instanceof OrderSuccessActivity);
        String screen = Host.texts(success);
        assertTrue(screen, screen.contains("微信支付") && screen.contains("291.00"));
    }

    @Test
    public void payingAtTheStoreIsRecordedPaidOnlyOnThePaymentServicesNotice() throws Exception {
        // Counted first so only bills created by this test are checked.
        int seeded = server.db.shopOrders.size();
        PaymentShopActivity pay = storePay();
        assertTrue(Host.texts(pay).contains("星火咖啡"));
        Ui.tap(pay, R.id.btn_payshop_submit);
        // An empty amount is refused and creates no bill.
        assertEquals("请输入消费金额", Ui.toast());
        assertEquals(seeded, server.db.shopOrders.size());

        Ui.type(pay, R.id.edt_payshop_money, "50");
        // The submit at 50 with the preselected method creates one bill; choosing Alipay and
        // submitting again fails and creates a second. Both bills stay 待支付, recorded as 微信支付 and
        // 支付宝.
        Ui.tap(pay, R.id.btn_payshop_submit);
        Ui.tap(pay, R.id.layout_payment_alipay);
        Ui.tap(pay, R.id.btn_payshop_submit);
        assertEquals("支付失败", Ui.toast());
        assertNull(Host.nextIntent());
        assertEquals(seeded + 2, server.db.shopOrders.size());
        for (Db.ShopOrder so : server.db.shopOrders.subList(seeded, seeded + 2)) {
            assertEquals("待支付", so.state);
        }
        assertEquals("微信支付 支付宝", server.db.shopOrders.get(seeded).orderType + " " + server.db.shopOrders.get(seeded + 1).orderType);

        PayTask.setNextResult(Map.of("resultStatus", "9000"));
        // The third submit creates the bill at index seeded + 2.
        Ui.tap(pay, R.id.btn_payshop_submit);
        Db.ShopOrder paid = server.db.shopOrders.get(seeded + 2);
        Ui.payNotice(server, paid.orderCode);
        // The notice completes the bill: 50 at rate 10 earns 5.0 points, raising the member's
        // 120.0 to 125.0.
        assertEquals("已完成 5.0", paid.state + " " + paid.jifens);
        assertEquals(125.0, server.db.member(Host.MEMBER1).kyJifen, 0.001);
        Activity success = Host.next();
        assertTrue(success instanceof OrderSuccessActivity);
        String screen = Host.texts(success);
        assertTrue(screen, screen.contains("支付宝支付") && screen.contains("50"));

        ShopPaymentActivity payments = Host.start(ShopPaymentActivity.class);
        ViewPager pager = payments.findViewById(R.id.pager_payment);
        // The bill shows on page 2 of the payments pager; its row text is read from that
        // fragment's view.
        pager.setCurrentItem(2);
        Host.settle();
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        String rows = Ui.texts(page.findViewById(R.id.fragment_listview));
        assertTrue(rows, rows.contains("星火咖啡") && rows.contains("现金支付，获得 5.0 积分"));
    }

    @Test
    public void payingWithPointsChecksThePayPasswordAndThePointsOnTheServer() {
        PaymentShopActivity pay = storePay();
        Ui.type(pay, R.id.edt_payshop_money, "30");
        // Choosing points as the method makes submit open a pay-password popup.
        Ui.tap(pay, R.id.layout_payment_integral);
        Ui.tap(pay, R.id.btn_payshop_submit);
        PopupWindow pwd = Ui.popup();
        assertTrue(pwd instanceof PaymentPwdPopupwindow);
        GridView keys = pwd.getContentView().findViewById(R.id.gv_pwd_keyboard);
        // Six taps on position 0 give a wrong password; the member keeps 120.0 points.
        for (int i = 0; i < 6; i++) {
            keys.performItemClick(null, 0, 0);
        }
        Host.settle();
        assertEquals("支付密码错误", Ui.toast());
        assertEquals(120.0, server.db.member(Host.MEMBER1).kyJifen, 0.001);

        // Tapping positions 0 to 5 in turn enters the accepted password, and 30 points are spent:
        // 120 minus 30 leaves 90.
        for (int key = 0; key < 6; key++) {
            keys.performItemClick(null, key, key);
        }
        Host.settle();
        assertEquals(90.0, server.db.member(Host.MEMBER1).kyJifen, 0.001);
        Db.ShopOrder paid = server.db.shopOrders.get(server.db.shopOrders.size() - 1);
        // A points payment is completed at once with payType "1", without any notice.
        assertEquals("1 已完成 30.0", paid.payType + " " + paid.state + " " + paid.amount);
        Db.Integral spent = server.db.integrals.get(server.db.integrals.size() - 1);
        // The spend is logged as an integral record with flag "2".
        assertEquals("2 积分支付 30.0", spent.flag + " " + spent.type + " " + spent.amount);
        String screen = Host.texts(Host.next());
        assertTrue(screen, screen.contains("积分支付") && screen.contains("30"));

        // 500 is more than the 90 points left, so the server answers 积分不足.
        Ui.type(pay, R.id.edt_payshop_money, "500");
        Ui.tap(pay, R.id.btn_payshop_submit);
        // Each submit opens a new popup, so its keyboard is looked up again.
        keys = Ui.popup().getContentView().findViewById(R.id.gv_pwd_keyboard);
        for (int key = 0; key < 6; key++) {
            keys.performItemClick(null, key, key);
        }
        Host.settle();
        assertEquals("积分不足", Ui.toast());
    }
}
