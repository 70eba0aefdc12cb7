/*
 * Tests a merchant's detail screen against the stub server. It covers the header figures, the
 * three tabs (推荐, 商品, 介绍), toggling the shop's collection, dialing, and the links to goods, map,
 * reviews and payment. open() starts the detail for one merchant id and settles; MapTest and
 * MerchantReviewTest reuse it, and they read the shared id CAFE. setUp logs in MEMBER1 first, so
 * collecting works unless a test clears the login. Results are read from started intents, toasts
 * and the server's collections.
 */
package com.spring.spark.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.RatingBar;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.amap.MapActivity;
import com.spring.spark.ui.home.CommodityGoodFragment;
import com.spring.spark.ui.home.GoodsDetailsActivity;
import com.spring.spark.ui.home.PaymentShopActivity;
import com.spring.spark.ui.login.LoginActivity;
import com.spring.spark.ui.merchant.DiscussMerchantActivity;
import com.spring.spark.ui.merchant.MerchantDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 3: a merchant's detail, its tabs, collecting the shop, calling it and the links to its reviews and map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MerchantDetailTest {

    /**
     * Package-visible so the other merchant tests use the same merchant.
     */
    static final String CAFE = "2c9fb22f61e07a420161e0b897080003";
    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
        Host.login(Host.MEMBER1);
    }

    /**
     * Starts the detail with its mchId extra and settles, so the merchant's data has arrived
     * before the caller reads the screen.
     */
    static MerchantDetailActivity open(String mchId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantDetailActivity.class).putExtra("mchId", mchId);
        MerchantDetailActivity detail = Host.start(MerchantDetailActivity.class, intent);
        Host.settle();
        return detail;
    }

    @Test
    public void detailShowsTheMerchantItsTabsAndCollectsCallsAndLinksOn() {
        MerchantDetailActivity detail = open(CAFE);
        String screen = Host.texts(detail);
        // Two reviews give 2条评论 and 100%; the rating bar below shows 4.5.
        assertTrue(screen, screen.contains("星火咖啡") && screen.contains("2条评论") && screen.contains("100%")
                && screen.contains("浙江省杭州市西湖区教工路18号"));
        assertEquals(4.5f, ((RatingBar) detail.findViewById(R.id.rating_merchant)).getRating(), 0.01f);

        // 推荐: the shop's hot goods, a row opens the goods
        assertTrue(screen, screen.contains("拿铁咖啡") && !screen.contains("挂耳咖啡"));
        Ui.tap(detail.findViewById(R.id.pager_details), "拿铁咖啡");
        Intent goods = Host.nextIntent();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // The goods screen gets the goods id in gid and the merchant id in id.
        assertEquals("g18", goods.getStringExtra("gid"));
        assertEquals(CAFE, goods.getStringExtra("id"));
        // 商品: all its goods; 介绍: its environment pictures
        TabLayout tabs = detail.findViewById(R.id.tabs_details);
        // Tab 1 is 商品 and tab 2 is 介绍; each select is settled before the pager's texts are read.
        tabs.getTabAt(1).select();
        Host.settle();
        // Only the pager's texts are read here, so the header's own texts cannot satisfy the
        // check.
        screen = Host.texts(detail.findViewById(R.id.pager_details));
        assertTrue(screen, screen.contains("挂耳咖啡") && screen.contains("拿铁咖啡"));
        tabs.getTabAt(2).select();
        Host.settle();
        RecyclerView env = detail.findViewById(R.id.public_recycler);
        // The 介绍 tab lists the shop's three environment pictures.
        assertEquals(3, env.getAdapter().getItemCount());

        // member 1 had collected the shop: a tap uncollects it, the next collects it again
        Ui.tap(detail.getWindow().getDecorView(), "收藏");
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        // The collection row for MEMBER1 and this shop is gone from the server's db after the
        // first tap.
        assertNull(collection());
        Ui.tap(detail.getWindow().getDecorView(), "收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(collection());

        Ui.tap(detail.getWindow().getDecorView(), "联系商家");
        Intent call = Host.nextIntent();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial intent carries the shop's phone as a tel: URI.
        assertEquals("tel:057188880003", call.getDataString());

        Ui.tap(detail.getWindow().getDecorView(), "查看地图");
        Intent map = Host.nextIntent();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map gets the coordinates as strings, exactly as the server holds them.
        assertEquals("30.2800", map.getStringExtra("latitude"));
        assertEquals("120.1400", map.getStringExtra("longitude"));

        Ui.tap(detail.getWindow().getDecorView(), "2条评论");
        Intent reviews = Host.nextIntent();
        assertEquals(DiscussMerchantActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(CAFE, reviews.getStringExtra("mchId"));
    }

    @Test
    public void theGoodsTabLoadsMoreAtItsEndAndStartsAgainFromPageOneWhenShownAgain() {
        // This merchant has more than ten goods, so the first page is full and a second page
        // exists.
        MerchantDetailActivity detail = open("ff80808162d848160162dbec368e06d1");
        TabLayout tabs = detail.findViewById(R.id.tabs_details);
        tabs.getTabAt(1).select();
        Host.settle();
        RecyclerView goods = Ui.tab(detail, CommodityGoodFragment.class).findViewById(R.id.recycler_marchant);
        // The first page holds ten goods.
        assertEquals(10, goods.getAdapter().getItemCount());
        // the user drags the list at its end and lets go
        long t = SystemClock.uptimeMillis();
        // Down at y=300, a move to y=100 over 500 ms, then up: a 200 px upward drag on the list's
        // last row, which triggers loading the next page.
        goods.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        goods.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 100, 0));
        goods.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 100, 0));
        Host.settle();
        // The second page adds five goods, 10 + 5 = 15.
        assertEquals(15, goods.getAdapter().getItemCount());

        // Leaving for 介绍 and coming back reloads the goods tab from page one, so the count drops
        // back to ten.
        tabs.getTabAt(2).select();
        Host.settle();
        tabs.getTabAt(1).select();
        Host.settle();
        assertEquals(10, goods.getAdapter().getItemCount());
    }

    @Test
    public void collectingNeedsALoginAndCallingAsksForThePhonePermission() {
        // Clears the login set in setUp, so the collect tap should go to LoginActivity and nothing
        // is written.
        Host.login("");
        MerchantDetailActivity detail = open("mch4");
        Ui.tap(detail.getWindow().getDecorView(), "收藏");
        assertEquals(LoginActivity.class.getName(), Host.nextIntent().getComponent().getClassName());
        // No collection row for mch4 was written by anyone.
        assertFalse(server.db.collections.stream().anyMatch(c -> c.scId.equals("mch4")));

        // With CALL_PHONE denied, the dial tap asks for the permission instead of starting the
        // dialer.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        Ui.tap(detail.getWindow().getDecorView(), "联系商家");
        Intent ask = Host.nextIntent();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        // the user allows it: the dialer opens with the shop's number
        Ui.allow(detail, ask, Manifest.permission.CALL_PHONE);
        assertEquals("tel:057188880004", Host.nextIntent().getDataString());
    }

    @Test
    public void tapsBeforeTheDetailArrivesOpenNoMapOrDialerButPaymentStillOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantDetailActivity.class).putExtra("mchId", CAFE);
        // the server answers only once the taps are done
        synchronized (server) {
            MerchantDetailActivity detail = Host.start(MerchantDetailActivity.class, intent);
            detail.findViewById(R.id.layout_merchant_location).performClick();
            detail.findViewById(R.id.layout_linkseller).performClick();
            // Map and contact need the merchant's coordinates and phone, which have not arrived
            // yet, so neither tap starts anything.
            assertNull(Host.nextIntent());
            // Payment needs only the mchId from the intent, so it opens even without the detail.
            detail.findViewById(R.id.layout_shop_pay).performClick();
            Intent pay = Host.nextIntent();
            assertEquals(PaymentShopActivity.class.getName(), pay.getComponent().getClassName());
            assertEquals(CAFE, pay.getStringExtra("mchId"));
        }
        // Runs after the monitor is released, so the held-back detail reply is handled within this
        // test.
        Host.settle();
    }

    /**
     * Finds MEMBER1's collection of CAFE with isPtOrShp "1"; CollectionTest seeds goods
     * collections with "2". Returns null when there is none.
     */
    private Db.Collection collection() {
        for (Db.Collection c : server.db.collections) {
            if (c.memberId.equals(Host.MEMBER1) && c.scId.equals(CAFE) && c.isPtOrShp.equals("1")) {
                return c;
            }
        }
        return null;
    }
}
