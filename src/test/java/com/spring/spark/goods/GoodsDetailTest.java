/*
 * Tests the goods detail screen against the stub server: the fields it shows, collecting and
 * uncollecting, and the SKU popup that adds a chosen spec and count to the cart or builds an
 * order. It also covers what a guest is allowed to do and taps made before the detail has loaded.
 * open starts the screen for a gid with the shop id and settles the server calls. collection and
 * cartLine look up MEMBER1's rows in the stub db, so each action is checked where it was stored.
 * icon reports which drawable resource the collection icon was built from.
 */
package com.spring.spark.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.entity.SKUGoodsDetailEntity;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.MainActivity;
import com.spring.spark.ui.home.GoodsDetailsActivity;
import com.spring.spark.ui.login.LoginActivity;
import com.spring.spark.ui.shop.ConfirmOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * Sent with each opened detail, and expected back as mchShopId in the order the SKU popup
     * builds.
     */
    private static final String SHOP = "ff80808162d848160162dbec368e06d1";
    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    private GoodsDetailsActivity open(String gid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        GoodsDetailsActivity detail = Host.start(GoodsDetailsActivity.class, intent.putExtra("gid", gid).putExtra("id", SHOP));
        Host.settle();
        return detail;
    }

    @Test
    public void detailShowsTheServersGoodsAndCollectingChangesTheServerAndTheIcon() {
        Host.login(Host.MEMBER1);
        GoodsDetailsActivity detail = open("g01");
        String screen = Host.texts(detail);
        assertTrue(screen, screen.contains("纯棉圆领T恤") && screen.contains("¥59.0") && screen.contains("免运费")
                && screen.contains("商品评价 (2)") && screen.contains("星火自营商城") && screen.contains("质量很好，穿着舒服"));
        // The picture counter starts on the first of two.
        assertEquals("1/2", ((android.widget.TextView) detail.findViewById(R.id.tv_goods_page)).getText().toString());

        detail.findViewById(R.id.layout_shop_collection).performClick();
        Host.settle();
        // Each tap toggles the collection: the first adds MEMBER1's row and switches to the
        // selected icon, the second removes the row and restores the normal icon.
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(collection("g01"));
        assertEquals(R.drawable.img_collection_selector, icon(detail));

        detail.findViewById(R.id.layout_shop_collection).performClick();
        Host.settle();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertNull(collection("g01"));
        assertEquals(R.drawable.img_collection_normal, icon(detail));

        // an already collected goods opens with the collected icon
        GoodsDetailsActivity collected = open("g13");
        assertEquals(R.drawable.img_collection_selector, icon(collected));
    }

    @Test
    public void theSkuPopupAddsTheChosenSpecAndCountToTheCartAndBuysIt() {
        Host.login(Host.MEMBER1);
        GoodsDetailsActivity detail = open("g01");
        detail.findViewById(R.id.layout_format).performClick();
        Host.settle();
        // The popup is reached through the application's shadow, because it is not part of the
        // activity's view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View sku = popup.getContentView();
        String screen = Host.texts(sku);
        // Before a colour is picked, the popup shows the goods' price and its total stock of 20.
        assertTrue(screen, screen.contains("颜色") && screen.contains("尺码") && screen.contains("¥59.0") && screen.contains("库存20件"));

        Ui.tap(sku, "黑色");
        Host.settle();
        // Picking 黑色 narrows the stock to that colour's 5; M stays selected, so the line becomes
        // v12,v21.
        assertTrue(Host.texts(sku).contains("库存5件"));
        // One + tap raises the count from 1 to 2.
        Ui.tap(sku, "+");
        sku.findViewById(R.id.layout_sku_car).performClick();
        Host.settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cartLine("g01", "v12,v21").buyNum);

        sku.findViewById(R.id.layout_sku_buy).performClick();
        Intent buy = Host.nextIntent();
        assertEquals(ConfirmOrderActivity.class.getName(), buy.getComponent().getClassName());
        // The buy intent carries OrderList with the chosen line, and OrderArray, whose map holds
        // orderList entries per shop, each with a goodsList; buyNum travels as a string.
        SKUGoodsDetailEntity line = (SKUGoodsDetailEntity) buy.getSerializableExtra("OrderList");
        assertEquals("黑色,M", line.getGoodSKUName());
        assertEquals(2, line.getGoodCounts());
        SKUGoodsDetailEntity order = (SKUGoodsDetailEntity) buy.getSerializableExtra("OrderArray");
        Map<?, ?> shop = (Map<?, ?>) ((List<?>) order.getMap().get("orderList")).get(0);
        Map<?, ?> goods = (Map<?, ?>) ((List<?>) shop.get("goodsList")).get(0);
        assertEquals(SHOP, shop.get("mchShopId"));
        assertEquals("v12,v21", goods.get("skuAttrValueIds"));
        assertEquals("2", goods.get("buyNum"));

        // the cart tab shows the new line
        Activity main = Host.start(MainActivity.class);
        // A fresh MainActivity's cart tab loads from the server, so the line must already be in
        // the stub db.
        main.findViewById(R.id.tab_shop).performClick();
        Host.settle();
        assertTrue(Host.texts(main).contains("规格：黑色,M"));
    }

    @Test
    public void cartAndCollectRefuseAGuestAndTheCartRefusesASoldOutSpec() {
        GoodsDetailsActivity detail = open("g01");
        detail.findViewById(R.id.layout_goods_car).performClick();
        Host.settle();
        // A guest adding to the cart gets only a toast, while collecting and buying each start
        // LoginActivity.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.layout_shop_collection).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextIntent().getComponent().getClassName());
        detail.findViewById(R.id.layout_goods_buy).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextIntent().getComponent().getClassName());

        Host.login(Host.MEMBER1);
        // The cart size before the attempt shows that the refused add creates no line.
        int lines = server.db.carts.size();
        detail.findViewById(R.id.layout_format).performClick();
        Host.settle();
        View sku = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Ui.tap(sku, "XL");
        Host.settle();
        // XL has zero stock, so adding it must be refused.
        assertTrue(Host.texts(sku).contains("库存0件"));
        sku.findViewById(R.id.layout_sku_car).performClick();
        Host.settle();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(lines, server.db.carts.size());

        // the default spec straight from the detail screen
        detail.findViewById(R.id.layout_goods_car).performClick();
        Host.settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Without the popup, the line uses v11,v21 with a count of 1, separate from the refused XL
        // attempt.
        assertEquals(1, cartLine("g01", "v11,v21").buyNum);
    }

    @Test
    public void tapsBeforeTheDetailArrivesDoNothingButAGuestIsStillSentToLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("gid", "g01");
        // the server answers only once the taps are done
        synchronized (server) {
            GoodsDetailsActivity detail = Host.start(GoodsDetailsActivity.class, intent);
            // Cart, spec and shop taps all need the loaded detail, so each must do nothing and
            // open no screen.
            for (int id : new int[] {R.id.layout_goods_car, R.id.layout_format, R.id.layout_buiness}) {
                detail.findViewById(id).performClick();
            }
            assertNull(Host.nextIntent());
            // Buying as a guest needs no detail, so it still opens login.
            detail.findViewById(R.id.layout_goods_buy).performClick();
            assertEquals(LoginActivity.class.getName(), Host.nextIntent().getComponent().getClassName());
        }
        Host.settle();
    }

    private Db.Collection collection(String scId) {
        for (Db.Collection c : server.db.collections) {
            // Matches MEMBER1's row for this goods with isPtOrShp "2", the value a collection from
            // this screen is checked against; null if there is none.
            if (c.memberId.equals(Host.MEMBER1) && c.scId.equals(scId) && c.isPtOrShp.equals("2")) {
                return c;
            }
        }
        return null;
    }

    private Db.CartLine cartLine(String spuId, String skuIds) {
        for (Db.CartLine c : server.db.carts) {
            // Compares the comma-joined value ids as an exact string, so "v12,v21" does not match
            // "v21,v12"; null if no line matches.
            if (c.memberId.equals(Host.MEMBER1) && c.spuId.equals(spuId) && c.skuAttrValueIds.equals(skuIds)) {
                return c;
            }
        }
        return null;
    }

    private static int icon(GoodsDetailsActivity detail) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) detail.findViewById(R.id.img_shop_collection)).getDrawable()).getCreatedFromResId();
    }
}
