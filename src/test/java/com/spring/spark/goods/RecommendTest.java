/*
 * Drives the goods screens under Robolectric against the server that Host.server supplies. The
 * first test goes from the main screen into the self-run supermarket, through its category menu,
 * to a recommend list and then a goods detail. The second goes from the points area into its list
 * for one menu entry. Each step lets Host.settle run the pending work before it looks at the
 * screen. Taps are checked through the intent they start, by its component class and its extras.
 */
package com.spring.spark.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.MainActivity;
import com.spring.spark.ui.home.GoodsDetailsActivity;
import com.spring.spark.ui.home.IntegralAreaActivity;
import com.spring.spark.ui.home.IntegralAreaListActivity;
import com.spring.spark.ui.home.RecommendListActivity;
import com.spring.spark.ui.home.SelfSuperTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    /**
     * Fetched again in setUp for every test; the activities read its db through their requests, so
     * rows added here appear in their replies.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    @Test
    public void theSelfRunSupermarketLeadsToACategorysTabsOfGoods() {
        // Adds five categories (i from 5 to 9) before anything starts, so that the menu needs a
        // second page, as the page-count check below expects.
        for (int i = 5; i <= 9; i++) {
            Db.SelfCategory more = new Db.SelfCategory();
            // Ids are "c9" plus i, so the last one, i = 9, is "c99", the id expected after tapping
            // that entry's name.
            more.categoryId = "c9" + i;
            more.categoryName = "类目" + i;
            more.imgPath = "img/self_men.png";
            more.tj = "0";
            server.db.selfCategories.add(more);
        }
        // The main screen starts only after the database change, so its first request already sees
        // the added categories.
        Activity main = Host.start(MainActivity.class);
        Host.settle();
        Ui.tap(main.getWindow().getDecorView(), "星火商超");
        Activity self = Host.next();
        assertTrue(self instanceof SelfSuperTypeActivity);
        // menu: the self-run categories; then the recommended ones; then the shop's goods
        View screen = self.getWindow().getDecorView();
        // Waiting for a known category name ensures the reply has been bound before the menu's
        // pages are counted.
        Ui.waitForText(screen, "饮品");
        // 9 categories: the menu's second page holds the 9th
        ViewPager menu = self.findViewById(R.id.viewpager_menu);
        assertEquals(2, menu.getAdapter().getCount());
        // The false argument turns off the page animation, so the second page's cells can be
        // tapped at once.
        menu.setCurrentItem(1, false);
        Host.settle();
        Ui.tap(menu, "类目9");
        // Host.nextIntent takes the intent the tap started; its categoryId shows the tapped cell
        // passed its own id.
        assertEquals("c99", Host.nextIntent().getStringExtra("categoryId"));
        menu.setCurrentItem(0, false);
        RecyclerView page = self.findViewById(R.id.recycler_self);
        // Scrolling to the last item makes the bottom goods section bind, so its goods name can be
        // waited for.
        page.scrollToPosition(page.getAdapter().getItemCount() - 1);
        Ui.waitForText(screen, "复古油画T恤");
        // Back to the top so the first menu entry is on screen for the tap below.
        page.scrollToPosition(0);
        Ui.waitForText(screen, "男装");

        Ui.tap(self.getWindow().getDecorView(), "男装");
        Intent open = Host.nextIntent();
        assertEquals(RecommendListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c11", open.getStringExtra("categoryId"));
        // Starts the list with the captured intent, so it reads the same categoryId extra.
        RecommendListActivity list = Host.start(RecommendListActivity.class, open);
        Host.settle();
        TabLayout tabs = list.findViewById(R.id.tabs_recommend);
        assertEquals(3, tabs.getTabCount());
        assertEquals("T恤", tabs.getTabAt(0).getText().toString());
        assertTrue(Host.texts(list).contains("男装"));

        RecyclerView grid = list.findViewById(R.id.recycler_grid);
        // The first page of goods holds 10 items; scrolling to the last, position 9, loads the
        // next page, which adds one, giving 11.
        assertEquals(10, grid.getAdapter().getItemCount());
        grid.smoothScrollToPosition(9);
        Host.settle();
        assertEquals(11, grid.getAdapter().getItemCount());
        // Returns to the top so the first goods name is visible for the tap.
        grid.scrollToPosition(0);
        Host.settle();
        Ui.tap(grid, "纯棉圆领T恤");
        Intent detail = Host.nextIntent();
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g01", detail.getStringExtra("gid"));
    }

    @Test
    public void thePointsAreaOpensAListForAMenuEntry() {
        IntegralAreaActivity area = Host.start(IntegralAreaActivity.class);
        Host.settle();
        // Tapping a menu name in the points area opens its list, which shows the same name as its
        // title and prices its rows in points.
        Ui.tap(area.getWindow().getDecorView(), "数码");
        Activity list = Host.next();
        assertTrue(list instanceof IntegralAreaListActivity);
        Host.settle();
        assertTrue(Host.texts(list).contains("数码"));
        ListView rows = list.findViewById(R.id.area_listview);
        assertTrue(Host.texts(rows).contains("100积分"));
    }
}
