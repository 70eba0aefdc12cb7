/*
 * Checks the home tab built from the server's CMS items and merchants. It covers the sections
 * shown, pull-to-refresh, where each banner page, flipper line, card and menu cell leads,
 * recreating the main screen, and a failing server. home() waits until every section has bound
 * before a test looks at the screen. Taps are checked through Ui.startedBy, which runs an action
 * and returns the intent it started. The qualifier gives the test screen a height of 3000dp.
 */
package com.spring.spark.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.constant.Constant;
import com.spring.spark.newui.banner.Banner;
import com.spring.spark.newui.gridview.MyGridView;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.MainActivity;
import com.spring.spark.ui.WebViewActivity;
import com.spring.spark.ui.WebViewNetActivity;
import com.spring.spark.ui.home.CivilianServiceActivity;
import com.spring.spark.ui.home.ConcurAreaActivity;
import com.spring.spark.ui.home.CreateServiceActivity;
import com.spring.spark.ui.home.GoodsDetailsActivity;
import com.spring.spark.ui.home.HatchListActivity;
import com.spring.spark.ui.home.HomePageFragment;
import com.spring.spark.ui.home.IncubatingEnterpriseActivity;
import com.spring.spark.ui.home.LoveWelfareListActivity;
import com.spring.spark.ui.home.PlatformExpressActivity;
import com.spring.spark.ui.home.PlatformInforListActivity;
import com.spring.spark.ui.home.SelfSuperTypeActivity;
import com.spring.spark.ui.home.ShareAreaActivity;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.view.MarqueeView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 1: the home tab's sections from the server, pull-to-refresh, and what each entry opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class HomeTabTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    /**
     * Returns the titles of the CMS items that carry the given code, in database order, for
     * comparison with what the screen shows.
     */
    private List<String> titles(String code) {
        List<String> out = new ArrayList<>();
        for (Db.CmsItem c : server.db.cms) {
            if (c.code.equals(code)) {
                out.add(c.title);
            }
        }
        return out;
    }

    /**
     * Reads the marquee's child text views in order, which is the order the news lines are shown.
     */
    private static List<String> flipper(Activity home) {
        MarqueeView flipper = home.findViewById(R.id.marquee_flipper_title);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flipper.getChildCount(); i++) {
            out.add(((TextView) flipper.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** The home tab once every section's reply has arrived. */
    private Activity home() {
        final Activity home = Host.start(MainActivity.class);
        final View root = home.getWindow().getDecorView();
        // Items that are bound late: the last merchant's name and chosen items of three sections;
        // once all are on screen, those replies have arrived.
        final String[] last = {server.db.merchants.get(server.db.merchants.size() - 1).shopName,
                server.db.cmsItem("sr4").title, server.db.cmsItem("rs4").title, server.db.cmsItem("pn1").title};
        // Also waits for five main banner pages, three flipper lines, and three pages in the
        // second view with the homepage_banner id.
        Ui.until(() -> Ui.pages(root) == 5 && flipper(home).size() == 3
                && Ui.pages(Ui.all(root, R.id.homepage_banner).get(1)) == 3
                && Host.texts(root).contains(last[0]) && Host.texts(root).contains(last[1])
                && Host.texts(root).contains(last[2]) && Host.texts(root).contains(last[3]));
        return home;
    }

    @Test
    public void sectionsShowTheServersItemsAndPullToRefreshReplacesThem() {
        final Activity home = home();
        String screen = Host.texts(home);
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.homepage_banner)).getChildAt(0);
        // The banner shows at most five carousel items, so min(5, n): for example 7 items give 5
        // pages and 4 give 4.
        assertEquals(Math.min(5, titles("HomeCarousel").size()), banner.getAdapter().getCount());
        // The flipper shows the first three PlatformExp titles in database order.
        assertEquals(titles("PlatformExp").subList(0, 3), flipper(home));
        for (String t : titles("SparkR")) {
            assertTrue(screen, screen.contains(t));
        }
        for (String t : titles("RufuShops")) {
            assertTrue(screen, screen.contains(t));
        }
        assertTrue(screen, screen.contains(titles("PlatNews").get(0)));
        for (Db.Merchant m : server.db.merchants) {
            assertTrue(screen, screen.contains(m.shopName));
        }

        // The server's news change; a pull refreshes the sections with the new items only.
        server.db.cmsItem("pe1").title = "星火平台二期上线";
        ((PtrFrameLayout) home.findViewById(R.id.ptrframe)).autoRefresh();
        // After the pull, the flipper must show pe1's new title and still equal the first three
        // titles read from the database.
        Host.pump(1500);
        Ui.until(() -> flipper(home).contains("星火平台二期上线"));
        assertEquals(titles("PlatformExp").subList(0, 3), flipper(home));
    }

    @Test
    public void eachEntryOpensWhatItsTypeNames() {
        final Activity home = home();
        Banner banner = home.findViewById(R.id.homepage_banner);
        // Ui.tapPage returns the started intent; a type 0 page starts nothing, so it returns null.
        assertNull(Ui.tapPage(banner, 0));                                   // type 0
        Intent web = Ui.tapPage(banner, 1);                                  // type 1
        assertEquals(WebViewNetActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.db.cmsItem("h2").linkUrl, web.getStringExtra("msg"));
        Intent article = Ui.tapPage(banner, 2);                              // type 2
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("pe1", article.getStringExtra("id"));
        Intent goods = Ui.tapPage(banner, 3);                                // type 3
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("g01", goods.getStringExtra("gid"));
        Intent shop = Ui.tapPage(banner, 4);                                 // type 4
        assertEquals(MerchantDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2c9fb22f61e07a420161e0b897080003", shop.getStringExtra("mchId"));

        final MarqueeView flipper = home.findViewById(R.id.marquee_flipper_title);
        // Clicking the second flipper line opens the second item's article, pe2.
        Intent news = Ui.startedBy(new Runnable() {
            @Override
            public void run() {
                flipper.getChildAt(1).performClick();
            }
        });
        assertEquals(WebViewActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("pe2", news.getStringExtra("id"));
        assertOpens(PlatformExpressActivity.class, home.findViewById(R.id.layout_flipper_more));
        // Ui.all returns every view with this id in the tree; index 1 leads to the news list and
        // index 2 to the incubating list.
        List<View> more = Ui.all(home.getWindow().getDecorView(), R.id.layout_business_more);
        assertOpens(PlatformInforListActivity.class, more.get(1));
        assertOpens(IncubatingEnterpriseActivity.class, more.get(2));
        Intent spark = click(home.findViewById(R.id.relative_title));      // SparkR sr1: type 1
        assertEquals(server.db.cmsItem("sr1").linkUrl, spark.getStringExtra("msg"));
        // Three spark cards come first; then the company grid's first item (rs1, type 4) opens its merchant.
        Intent company = click(Ui.all(home.getWindow().getDecorView(), R.id.layout_company).get(3));
        assertEquals(MerchantDetailActivity.class.getName(), company.getComponent().getClassName());
        // A type 4 company item stores the merchant id in its linkUrl, which is passed on as
        // mchId.
        assertEquals(server.db.cmsItem("rs1").linkUrl, company.getStringExtra("mchId"));
        Intent merchant = click(home.findViewById(R.id.layout_merchant));
        // The merchant section's first entry opens the first merchant in the database.
        assertEquals(server.db.merchants.get(0).id, merchant.getStringExtra("mchId"));
    }

    @Test
    public void menuEntriesOpenTheirChannels() {
        Activity home = home();
        final MyGridView grid = (MyGridView) ((ViewPager) home.findViewById(R.id.viewpager_menu)).getChildAt(0);
        // Listed in the order of the menu grid's positions, from 0 to 7.
        Class<?>[] opens = {SelfSuperTypeActivity.class, CreateServiceActivity.class, HatchListActivity.class,
                ConcurAreaActivity.class, LoveWelfareListActivity.class, CivilianServiceActivity.class,
                ShareAreaActivity.class, WebViewNetActivity.class};
        String[] titles = home.getResources().getStringArray(R.array.home_title);
        for (int i = 0; i < opens.length; i++) {
            final int position = i;
            Intent intent = Ui.startedBy(new Runnable() {
                @Override
                public void run() {
                    grid.performItemClick(null, position, position);
                }
            });
            assertEquals(opens[i].getName(), intent.getComponent().getClassName());
            // Positions 1, 3, 5, 6 and 7 are started so their title can be compared with the
            // home_title entry at the same index. Position 7, the leisure page, is started last,
            // and the check after the loop relies on that.
            if (i == 1 || i == 3 || i >= 5) {
                // The plain channels show their name as the title; the leisure page loads its address.
                Activity channel = Host.start(opens[i].asSubclass(Activity.class), intent);
                assertEquals(titles[i], ((TextView) channel.findViewById(R.id.txtTitle)).getText().toString());
            }
        }
        // The last started activity is the leisure page from position 7; its web view must have
        // loaded the page address.
        WebView web = Host.started.get(Host.started.size() - 1).get().findViewById(R.id.webview);
        assertEquals("http://games.example/game/appindex.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aRecreatedMainScreenShowsOneHomePage() {
        Host.start(MainActivity.class);
        Host.settle();
        // recreate() destroys and rebuilds the activity; exactly one HomePageFragment must remain,
        // so the restored fragment is not added a second time.
        Activity main = Host.started.get(Host.started.size() - 1).recreate().get();
        Host.settle();
        assertEquals(1, main.getFragmentManager().getFragments().stream().filter(f -> f instanceof HomePageFragment).count());
    }

    @Test
    public void aServerFailureIsShown() {
        // BASE_URL is static, so pointing it at a port nothing answers on affects every later
        // request. The finally block restores the server's address, and the failure toast must
        // name the unreachable host.
        Constant.BASE_URL = "http://127.0.0.1:1/";
        try {
            Host.start(MainActivity.class);
            Ui.until(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            Constant.BASE_URL = server.baseUrl;
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }

    /**
     * Clicks the view inside Ui.startedBy and returns the intent the click started.
     */
    private static Intent click(final View v) {
        return Ui.startedBy(new Runnable() {
            @Override
            public void run() {
                v.performClick();
            }
        });
    }

    private static void assertOpens(Class<?> type, View v) {
        assertEquals(type.getName(), click(v).getComponent().getClassName());
    }
}
