/*
 * Robolectric test for ShopPaymentActivity, which splits the member's store payments across pager
 * tabs. Each tab's ShopPaymentFragment carries a "flag" argument: 0 for all payments, 1 to 3 for
 * one state each. tab() finds a tab's list by that flag, and the test checks row counts and text
 * on each tab. It then follows the first payment to the review screen and to the payment detail,
 * whose shop button opens the merchant.
 */
package com.spring.spark.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.entity.ShopPaymentEntity;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.ui.mine.ReleaseCommentActivity;
import com.spring.spark.ui.mine.ShopPaymentActivity;
import com.spring.spark.ui.mine.ShopPaymentDetailActivity;
import com.spring.spark.ui.mine.ShopPaymentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopPaymentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
        Host.login(Host.MEMBER1);
    }

    /** The list of the tab whose fragment has this flag. */
    private static ListView tab(FragmentActivity a, String flag) {
        // Searches the attached fragments instead of using the pager position, so any tab the
        // pager has created can be found. A flag with no created fragment fails the test, with the
        // flag as the message.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopPaymentFragment && flag.equals(f.getArguments().getString("flag"))) {
                return f.getView().findViewById(R.id.fragment_listview);
            }
        }
        throw new AssertionError(flag);
    }

    @Test
    public void theTabsListTheMembersStorePaymentsByStateAndOneOpensItsDetail() {
        ShopPaymentActivity a = Host.start(ShopPaymentActivity.class);
        Host.settle();
        ListView all = tab(a, "0");
        // The adapter count includes two items that are not data rows, so 4 real rows means a
        // count of 6. The same offset is why the first row is item 1 below.
        assertEquals(4, all.getAdapter().getCount() - 2);
        String screen = Host.texts(all);
        assertTrue(screen, screen.contains("星火咖啡\n待审核\n现金支付，获得 10.0 积分\n2018-05-20 15:00:00\n¥100.0\n评价\n"
                + "老街面馆\n已完成\n现金支付，获得 4.64 积分\n2018-05-19 12:00:00\n¥58.0\n评价\n"
                + "星火积分商城\n已驳回\n积分支付，不返积分\n2018-05-18 12:00:00\n¥30.0\n"));

        ViewPager pager = a.findViewById(R.id.pager_payment);
        // only[flag] is the single order code expected on tab flag; index 0 is unused because the
        // all tab is checked above.
        String[] only = {"", "S201805200001", "S201805190002", "S201805180003"};
        for (int flag = 1; flag <= 3; flag++) {
            pager.setCurrentItem(flag);
            Host.settle();
            ListView list = tab(a, String.valueOf(flag));
            assertEquals(1, list.getAdapter().getCount() - 2);
            assertEquals(only[flag], ((ShopPaymentEntity.DataBean) list.getAdapter().getItem(1)).getOrderCode());
        }

        pager.setCurrentItem(0);
        Host.settle();
        // Child 1 is the first payment row, the 星火咖啡 payment S201805200001, because child 0 is not
        // a data row.
        View first = tab(a, "0").getChildAt(1);
        Ui.tap(first.findViewById(R.id.tv_payment_assess));
        Intent review = Host.nextIntent();
        assertEquals(ReleaseCommentActivity.class.getName(), review.getComponent().getClassName());
        Db.Merchant cafe = server.db.merchant("2c9fb22f61e07a420161e0b897080003");
        // The review intent must carry the order code and the cafe merchant's logo and name. They
        // are compared as one joined string, so a failure shows all three.
        assertEquals("S201805200001|" + cafe.logoPath + "|" + cafe.shopName, review.getStringExtra("OrderCode") + "|"
                + review.getStringExtra("ShopLogo") + "|" + review.getStringExtra("ShopName"));

        Ui.tap(first.findViewById(R.id.layout_payment_price));
        Activity detail = Host.next();
        assertTrue(detail instanceof ShopPaymentDetailActivity);
        // The detail is opened by the payment's id so1, not by its order code.
        assertEquals("so1", detail.getIntent().getStringExtra("orderId"));
        Host.settle();
        screen = Host.texts(detail);
        assertTrue(screen, screen.contains("星火咖啡\n进入店铺\n订单编号：\nS201805200001\n支付金额：\n¥100.0\n获得积分：\n10.0\n"
                + "支付方式：\n微信支付\n创建时间：\n2018-05-20 15:00:00\n"));
        Ui.tap(detail, R.id.btn_store_shop);
        Intent shop = Host.nextIntent();
        assertEquals(MerchantDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(cafe.id, shop.getStringExtra("mchId"));
    }
}
