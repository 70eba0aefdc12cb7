/*
 * Robolectric tests of the merchant tab on the main screen, run on a tall screen configuration so
 * the whole list renders at once. setUp clears the app's stored coordinates and sets a device
 * location fix, so the tab starts unlocated and each test chooses when to locate. The tests read
 * the tab's visible text and filter it to merchant names with shown, then compare the order with
 * the stub server's merchant data. They cover default order, distance and sales sorting, row and
 * menu taps, the permission request path, and a sort whose reply arrives after a scroll.
 */
package com.spring.spark.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.MainActivity;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.ui.merchant.MerchantProductActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 1: the merchant tab (location, menu, banners, the sorted merchant list, its rows and menu entries). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MerchantTabTest {

    /**
     * This permission is denied and later granted in the permission test.
     */
    private static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
        // These are static fields, so they are reset to stop a location from an earlier test
        // carrying over.
        BaseApplication.latitude = 0;
        BaseApplication.longitude = 0;
        Ui.locate(30.2435, 120.1685); // beside 老街面馆
    }

    @Test
    public void merchantTabListsMerchantsLocatesSortsAndOpensThem() {
        Activity main = openMerchantTab();
        View tab = main.findViewById(R.id.recycler_view);
        String screen = Host.texts(tab);
        // The first argument is the assertion message, so a failure prints the whole screen text.
        assertTrue(screen, screen.contains("未定位") && screen.contains("美食") && screen.contains("生活服务"));
        // Before any sort, the tab lists merchants in the server's stored order.
        assertEquals(names(server.db.merchants), shown(screen));
        // Without a location, no distance is printed.
        assertTrue(screen, !screen.contains("km"));
        // The banner pager must have one page per CMS item with this code.
        long banners = server.db.cms.stream().filter(c -> c.code.equals("lmsjlbt")).count();
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.merchant_banner)).getChildAt(0);
        assertEquals(banners, banner.getAdapter().getCount());

        // the location bar takes the device's fix; 距离 then sorts by it and shows each distance
        Ui.tap(tab, "未定位");
        Ui.tap(tab, "距离");
        screen = Host.texts(tab);
        assertEquals(List.of("老街面馆", "星火咖啡", "星火自营商城", "星火积分商城"), shown(screen));
        // Distances under a kilometre print in metres; larger ones print in kilometres with one
        // decimal.
        assertTrue(screen, screen.contains("73m") && screen.contains("4.9km"));

        Ui.tap(tab, "销量");
        assertEquals(namesBySales(), shown(Host.texts(tab)));

        Ui.tap(tab, "星火咖啡");
        Intent detail = Host.nextIntent();
        assertEquals(MerchantDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a row passes that merchant's id as mchId.
        assertEquals("2c9fb22f61e07a420161e0b897080003", detail.getStringExtra("mchId"));

        Ui.tapItem(tab, "美食");
        Intent menu = Host.nextIntent();
        assertEquals(MerchantProductActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("mc1", menu.getStringExtra("categoryId"));
        assertEquals("美食", menu.getStringExtra("title"));
    }

    @Test
    public void withoutLocationAccessTheBarAsksAndLocatesOnceGranted() {
        // Fine location is denied before the tab opens, so the bar has to request it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(FINE);
        Activity main = openMerchantTab();
        View tab = main.findViewById(R.id.recycler_view);
        Ui.tap(tab, "未定位");
        Intent ask = Host.nextIntent();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        // The third argument is the delta for the double comparison; an exact 0 shows the latitude
        // is still unset.
        assertEquals(0, BaseApplication.latitude, 0);

        // the user allows it: the answer reaches the merchant tab, which then locates
        Ui.allow(main, ask, FINE);
        // Sorting by distance now puts the nearest merchant first, just as after a normal locate.
        Ui.tap(tab, "距离");
        assertEquals("老街面馆", shown(Host.texts(tab)).get(0));
        assertTrue(Host.texts(tab).contains("73m"));
    }

    @Test
    public void aSortFollowedByAScrollBeforeItsReplyShowsEachMerchantOnce() {
        Activity main = openMerchantTab();
        RecyclerView tab = main.findViewById(R.id.recycler_view);
        View sales = Ui.find(tab, "销量");
        // Climbs from the label to the nearest clickable ancestor, which is the view that handles
        // the sort click.
        while (!sales.isClickable()) {
            sales = (View) sales.getParent();
        }
        // the server answers only once the user has also scrolled to the end of the list
        synchronized (server) {
            // The click, the scroll and the pump all run while the test holds the server's
            // monitor, so both requests are issued before the block ends.
            sales.performClick();
            tab.smoothScrollBy(0, 100);
            Host.pump(500);
        }
        // Once the lock is released, settle lets the pending replies complete; the list must then
        // show each merchant once, in sales order.
        Host.settle();
        assertEquals(namesBySales(), shown(Host.texts(tab)));
    }

    /** Starts the main screen and opens its merchant tab. */
    private static Activity openMerchantTab() {
        Activity main = Host.start(MainActivity.class);
        // Clicks the tab button directly and settles so that the tab's first load has finished
        // before the tests read it.
        main.findViewById(R.id.tab_tenant).performClick();
        Host.settle();
        return main;
    }

    /** The merchant names, most sales first. */
    private List<String> namesBySales() {
        List<Db.Merchant> bySales = new ArrayList<>(server.db.merchants);
        // Subtracting x from y puts higher sales first; List.sort is stable, so ties keep their
        // stored order.
        bySales.sort((x, y) -> y.sales - x.sales);
        return names(bySales);
    }

    private static List<String> names(List<Db.Merchant> merchants) {
        List<String> out = new ArrayList<>();
        for (Db.Merchant m : merchants) {
            out.add(m.shopName);
        }
        return out;
    }

    /** The merchant names in the order the screen shows them. */
    private List<String> shown(String screen) {
        List<String> out = new ArrayList<>();
        for (String line : screen.split("\n")) {
            // Keeps only lines that exactly equal a merchant name, dropping labels and distances;
            // a name shown twice would be listed twice, which lets the scroll test catch
            // duplicates.
            if (server.db.merchants.stream().anyMatch(m -> m.shopName.equals(line))) {
                out.add(line);
            }
        }
        return out;
    }
}
