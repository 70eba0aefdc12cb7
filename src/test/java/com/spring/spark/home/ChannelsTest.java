/*
 * Robolectric tests that open the home tab's channel lists against a StubServer. Each test checks
 * that a list shows exactly the server's CMS items for its code, in order, and that tapping a row
 * or banner page starts the expected screen with the expected extras. setUp takes the server from
 * Host before each test so a test can read or extend its db. Row taps count the header views
 * placed before the data rows, so tap positions are offset from adapter indexes.
 */
package com.spring.spark.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.newui.banner.Banner;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.WebViewActivity;
import com.spring.spark.ui.home.HatchDetailActivity;
import com.spring.spark.ui.home.HatchListActivity;
import com.spring.spark.ui.home.IncubatingEnterpriseActivity;
import com.spring.spark.ui.home.LoveWelfareListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3 (and job 5's project detail): the channel lists the home tab opens, each from its CMS code. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    private static ListAdapter rows(XListView list) {
        // XListView wraps its adapter together with its headers; unwrapping leaves only the data
        // rows, so index 0 is the first item.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Walks the server's CMS items in stored order and matches each item with the given code
     * against the next row, which checks both order and content. The final count check fails if
     * the list shows extra rows, for example 4 rows for 3 matching items.
     */
    private void assertRows(String code, ListAdapter rows) {
        int i = 0;
        for (Db.CmsItem c : server.db.cms) {
            if (c.code.equals(code)) {
                assertEquals(c.id, ((BannerListEntity.DataBean) rows.getItem(i++)).getId());
            }
        }
        assertEquals(i, rows.getCount());
    }

    @Test
    public void hatchListShowsTheIncubationStoriesAndOpensOne() {
        Activity hatch = Host.start(HatchListActivity.class);
        final XListView list = hatch.findViewById(R.id.hatch_listview);
        // Waits for the asynchronous load to fill the list before asserting.
        Ui.until(() -> rows(list).getCount() == 3);
        assertRows("RufuCite", rows(list));
        assertTrue(Host.texts(hatch).contains(server.db.cmsItem("rc2").title));
        // The refresh header sits before the data rows, so data index 1 is tapped at position 1 +
        // 1.
        Intent intent = Ui.tapRow(list, 1 + 1);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("rc2", intent.getStringExtra("id"));
    }

    @Test
    public void incubatingEnterprisesOpenTheProjectDetail() {
        Activity list = Host.start(IncubatingEnterpriseActivity.class);
        final XListView rows = list.findViewById(R.id.enterprise_listview);
        Ui.until(() -> rows(rows).getCount() == 4);
        assertRows("RufuShops", rows(rows));
        // Position 1 is the first data row just after the header, so its id must match adapter
        // item 0.
        Intent intent = Ui.tapRow(rows, 1);
        assertEquals(HatchDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(((BannerListEntity.DataBean) rows(rows).getItem(0)).getId(), intent.getStringExtra("id"));
        // Feeds the captured intent back in to start the detail screen and check its heading text.
        assertTrue(Host.texts(Host.start(HatchDetailActivity.class, intent)).contains("项目详情"));
    }

    @Test
    public void loveWelfareShowsItsBannerAndListAndOpensTheTappedItem() {
        // A third banner: rows still start after the refresh header and the one banner header.
        Db.CmsItem third = new Db.CmsItem();
        third.id = "lb3";
        third.code = "LovefareLB";
        third.title = "环保行动";
        third.filePath = "img/love_banner3.png";
        third.type = "1";
        third.linkUrl = "https://example.com/spark/green";
        // The banner is added before the activity starts, so the first load already returns three
        // banners.
        server.db.cms.add(third);

        Activity love = Host.start(LoveWelfareListActivity.class);
        final XListView list = love.findViewById(R.id.love_listview);
        // Waits until both the three rows and the three banner pages are present.
        Ui.until(() -> rows(list).getCount() == 3 && Ui.pages(list) == 3);
        assertRows("Lovefare", rows(list));
        Banner banner = (Banner) Ui.all(list, R.id.homepage_banner).get(0);
        Intent story = Ui.tapPage(banner, 1);                                // lb2: type 2
        assertEquals(WebViewActivity.class.getName(), story.getComponent().getClassName());
        // According to the inline note, page 1 is a type-2 banner; the test expects it to open the
        // web view with id lf1 rather than a link.
        assertEquals("lf1", story.getStringExtra("id"));
        // The added type-1 banner passes its linkUrl as the msg extra.
        assertEquals(third.linkUrl, Ui.tapPage(banner, 2).getStringExtra("msg"));

        // With the refresh header and the banner header before them, positions 2 and 4 are data
        // rows 0 and 2, which are lf1 and lf3.
        assertEquals("lf1", Ui.tapRow(list, 2).getStringExtra("id"));
        assertEquals("lf3", Ui.tapRow(list, 4).getStringExtra("id"));
    }
}
