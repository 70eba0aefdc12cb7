/*
 * Tests the member's collection screen, with a goods tab and a shops tab read from the stub
 * server, for MEMBER1. rows() reads a tab's list adapter as names. removeFirst() long-presses the
 * first named row, confirms the dialog and checks the 取消成功 toast. collected() then reads the
 * server's db to see whether the collection is gone. The tests check paging of the goods tab, and
 * that removing the only entry empties each tab.
 */
package com.spring.spark.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.dialog.HandleDialogBuilder;
import com.spring.spark.entity.GoodsCollectionEntity;
import com.spring.spark.entity.ShopCollectionEntity;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.mine.CollectionListActivity;
import com.spring.spark.ui.mine.GoodsCollectionFragment;
import com.spring.spark.ui.mine.ShopsCollectionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
        Host.login(Host.MEMBER1);
    }

    /** The names the list holds, in order. */
    private static String rows(View tab) {
        // Keeps only goods and shop entities, each name followed by a comma; any other adapter
        // item is skipped, and an empty list gives "".
        ListView list = tab.findViewById(R.id.fragment_listview);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof GoodsCollectionEntity.DataBean) {
                out.append(((GoodsCollectionEntity.DataBean) row).getProductName()).append(',');
            } else if (row instanceof ShopCollectionEntity.DataBean) {
                out.append(((ShopCollectionEntity.DataBean) row).getShopName()).append(',');
            }
        }
        return out.toString();
    }

    /** Long-presses the list's first row and confirms the dialog's 取消收藏. */
    private static void removeFirst(View tab) {
        ListView list = tab.findViewById(R.id.fragment_listview);
        // Position 1 is the first named row: removing it drops 基础打底T恤 and the g11 collection in
        // the first test.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HandleDialogBuilder && dialog.isShowing());
        // The dialog's btn_handle_cancel is the 取消收藏 confirm, not a dismiss: the entry is removed
        // after it.
        Ui.tap(dialog.findViewById(R.id.btn_handle_cancel));
        assertFalse(dialog.isShowing());
        assertEquals("取消成功", Ui.toast());
    }

    /**
     * True when MEMBER1 has any collection with this id, goods or shop alike.
     */
    private boolean collected(String scId) {
        for (Db.Collection c : server.db.collections) {
            if (c.memberId.equals(Host.MEMBER1) && c.scId.equals(scId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theGoodsTabPagesTheServersCollectionAndALongPressRemovesAnEntry() {
        // Seeds eleven goods collections g01 to g11; "g%02d" pads, so 1 becomes g01. MEMBER1
        // already has one more.
        for (int i = 1; i <= 11; i++) {
            Db.Collection c = new Db.Collection();
            c.memberId = Host.MEMBER1;
            c.scId = String.format("g%02d", i);
            c.isPtOrShp = "2";
            server.db.collections.add(c);
        }
        CollectionListActivity a = Host.start(CollectionListActivity.class);
        Host.settle();
        View goods = Ui.tab(a, GoodsCollectionFragment.class);
        // Each goods row shows its name and its price.
        assertTrue(Host.texts(goods).contains("基础打底T恤\n¥29.0\n复古油画T恤\n¥75.0\n"));
        String page1 = "基础打底T恤,复古油画T恤,冰丝凉感T恤,潮牌字母T恤,情侣款T恤,亚麻休闲T恤,V领修身T恤,速干运动T恤,印花宽松T恤,条纹短袖T恤,";
        // The first page holds ten goods.
        assertEquals(page1, rows(goods));
        ListView list = goods.findViewById(R.id.fragment_listview);
        // Scrolls near the end so the 查看更多 footer is on screen before tapping it.
        list.setSelection(list.getCount() - 2);
        Host.settle();
        Ui.tap(goods, "查看更多");
        // The second page adds the last seeded one and the goods MEMBER1 already had: twelve in
        // all.
        assertEquals(page1 + "纯棉圆领T恤,法式碎花连衣裙,", rows(goods));

        removeFirst(goods);
        assertFalse(collected("g11"));
        // After removal the tab shows one page again: the nine left of page one plus 纯棉圆领T恤, and
        // 法式碎花连衣裙 drops off.
        assertEquals(page1.substring("基础打底T恤,".length()) + "纯棉圆领T恤,", rows(goods));
    }

    @Test
    public void removingTheLastGoodsAndTheLastShopEmptiesBothTabs() {
        CollectionListActivity a = Host.start(CollectionListActivity.class);
        Host.settle();
        View goods = Ui.tab(a, GoodsCollectionFragment.class);
        View shops = Ui.tab(a, ShopsCollectionFragment.class);
        // Without seeding, MEMBER1 has one goods collection, 法式碎花连衣裙, and one shop, the cafe.
        assertTrue(Host.texts(goods).endsWith("\n法式碎花连衣裙\n¥199.0\n"));
        Db.Merchant m = server.db.merchant("2c9fb22f61e07a420161e0b897080003");
        // A shop row shows name, type, then city, county and address run together.
        assertTrue(Host.texts(shops).endsWith("\n" + m.shopName + "\n" + m.shopType + "\n"
                + m.shopCityName + m.shopCountyName + m.shopAddress + "\n"));

        removeFirst(goods);
        // The goods entry removed was g13.
        assertFalse(collected("g13"));
        assertEquals("", rows(goods));
        removeFirst(shops);
        assertFalse(collected(m.id));
        assertEquals("", rows(shops));
    }
}
