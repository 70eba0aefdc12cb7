/*
 * Tests the cart tab of the main screen. Logged in as MEMBER1, the tab lists the lines grouped by
 * shop, totals the ticked lines, raises a count through the server and deletes lines in edit mode.
 * Logged out, the tab starts LoginActivity instead. cartTab and line are package-visible and used
 * by CheckoutTest and PayTest too, while cart reads a line straight from the db and gives null
 * once it is deleted.
 */
package com.spring.spark.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.entity.GroupListEntity;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.MainActivity;
import com.spring.spark.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    /**
     * Starts the main screen and opens the cart tab; whether it lists a cart or starts login
     * depends on who, if anyone, logged in beforehand.
     */
    static MainActivity cartTab() {
        MainActivity main = Host.start(MainActivity.class);
        Host.settle();
        Ui.tap(main, R.id.tab_shop);
        return main;
    }

    /**
     * Finds the row whose adapter item is the GoodsListBean for this cart-line id.
     */
    static android.view.View line(ExpandableListView list, String id) {
        return Ui.row(list, o -> o instanceof GroupListEntity.DataBean.GoodsListBean
                && ((GroupListEntity.DataBean.GoodsListBean) o).getId().equals(id));
    }

    /**
     * Linear search of the db's cart lines by id; null when no line matches.
     */
    private Db.CartLine cart(String id) {
        for (Db.CartLine c : server.db.carts) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void cartTabListsTheLinesByShopTotalsTheSelectionChangesACountAndDeletes() {
        Host.login(Host.MEMBER1);
        MainActivity main = cartTab();
        ExpandableListView list = main.findViewById(R.id.expand_listview);
        String rows = Ui.texts(list);
        assertTrue(rows, rows.contains("星火自营商城") && rows.contains("纯棉圆领T恤") && rows.contains("规格：黑色,L")
                && rows.contains("星火积分商城") && rows.contains("每日坚果礼盒") && rows.contains("星火咖啡") && rows.contains("拿铁咖啡"));
        // The grid below the cart lists four items.
        assertEquals(4, ((GridView) main.findViewById(R.id.shopcar_gridview)).getAdapter().getCount());

        // Ticking all selects three lines that add up to 291.00.
        Ui.tap(main, R.id.chk_shop_all);
        assertEquals("291.00", ((TextView) main.findViewById(R.id.tv_shop_toatl)).getText().toString());
        assertEquals("(3)", ((TextView) main.findViewById(R.id.tv_shop_count)).getText().toString());

        ViewGroup count = line(list, "cl3").findViewById(R.id.total_count);
        // Child 2 of the count view raises cl3 from 3 to 4, both on the server and on the row.
        Ui.tap(count.getChildAt(2));
        assertEquals(4, cart("cl3").buyNum);
        assertTrue(Host.texts(line(list, "cl3")).contains("4"));

        // After tv_self_handle, layout_settlement deletes the ticked lines (after a confirm)
        // instead of settling them.
        Ui.tap(main, R.id.tv_self_handle);
        Ui.tap(line(list, "cl2").findViewById(R.id.chk_sign_select));
        Ui.tap(main, R.id.layout_settlement);
        Ui.confirm();
        assertEquals("删除成功", Ui.toast());
        assertEquals(null, cart("cl2"));
        assertFalse(Ui.texts(list).contains("每日坚果礼盒"));
    }

    @Test
    public void loggedOutTheTabOpensLoginAndTheServerRefusesACountOverTheStock() {
        MainActivity main = cartTab();
        // With no login, opening the tab starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), Host.nextIntent().getComponent().getClassName());

        Host.login(Host.MEMBER1);
        // With v42 stock at 3, cl3's count of 3 cannot go up, so the plus tap is refused with 库存不足
        // and buyNum stays 3.
        server.db.sku(server.db.goods("g18"), "v42").skuNum = 3;
        main = cartTab();
        ExpandableListView list = main.findViewById(R.id.expand_listview);
        Ui.tap(main, R.id.layout_settlement);
        // Settling with nothing ticked only shows a toast.
        assertEquals("您还没有选择商品哦", Ui.toast());
        ViewGroup count = line(list, "cl3").findViewById(R.id.total_count);
        Ui.tap(count.getChildAt(2));
        assertEquals("库存不足", Ui.toast());
        assertEquals(3, cart("cl3").buyNum);
    }
}
