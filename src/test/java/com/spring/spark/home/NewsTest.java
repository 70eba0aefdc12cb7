/*
 * Checks the platform news screens against the server's CMS items. The paged news list opens goods
 * from its banner and an article from a row. The express list follows a pull refresh. An unknown
 * article id shows an empty title, and a failing server shows a toast. Both lists wrap their rows
 * in header adapters, so rows unwraps them to count and read only the data rows. Row taps add the
 * header count to the row index.
 */
package com.spring.spark.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.constant.Constant;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.newui.banner.Banner;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.WebViewActivity;
import com.spring.spark.ui.home.GoodsDetailsActivity;
import com.spring.spark.ui.home.PlatformExpressActivity;
import com.spring.spark.ui.home.PlatformInforListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the news list with its banner, the express list, an article, and a web link. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
        // The user reaches these screens by touch, so their lists lay out as in touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    /**
     * The list adds a refresh header (and the news list a banner header), so its adapter is a
     * HeaderViewListAdapter; the wrapped adapter holds only the data rows.
     */
    private static ListAdapter rows(XListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String title(ListAdapter rows, int i) {
        // Each row is a BannerListEntity.DataBean, whose title the tests compare with the
        // database.
        return ((BannerListEntity.DataBean) rows.getItem(i)).getTitle();
    }

    @Test
    public void newsListPagesTheServersNewsUnderItsBannerAndOpensTheArticle() {
        Activity news = Host.start(PlatformInforListActivity.class);
        final XListView list = news.findViewById(R.id.info_listview);
        // The first page gives 10 rows and the banner header has 3 pages.
        Ui.until(() -> rows(list).getCount() == 10 && Ui.pages(list) == 3);
        assertEquals("平台资讯第1期", title(rows(list), 0));
        Banner banner = (Banner) Ui.all(list, R.id.homepage_banner).get(0);
        Intent goods = Ui.tapPage(banner, 1);                                // PlatNewsLB pl2: type 3
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("g08", goods.getStringExtra("gid"));

        // Ui.more loads the next page, giving 12 rows, the last holding the twelfth issue.
        Ui.more(list);
        Ui.until(() -> rows(list).getCount() == 12);
        assertEquals("平台资讯第12期", title(rows(list), 11));

        // Rows come after the refresh header and the banner header.
        Intent intent = Ui.tapRow(list, 2 + 2);
        // Index 2 + 2 is the third data row, index 2, which is item pn3.
        assertEquals("pn3", intent.getStringExtra("id"));
        final Activity article = Host.start(WebViewActivity.class, intent);
        // Waits until the article's title is filled in, which marks its reply as bound.
        Ui.until(() -> ((TextView) article.findViewById(R.id.tv_web_title)).length() > 0);
        Db.CmsItem item = server.db.cmsItem("pn3");
        String screen = Host.texts(article);
        assertTrue(screen, screen.contains(item.title) && screen.contains(item.author) && screen.contains(item.pubTime));
        WebView web = article.findViewById(R.id.webview);
        // The body is loaded with loadDataWithBaseURL, so the item's content is looked for in that
        // call's data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(item.content));
    }

    @Test
    public void expressListOpensTheTappedArticle() {
        Activity express = Host.start(PlatformExpressActivity.class);
        final XListView list = express.findViewById(R.id.platform_listview);
        Ui.until(() -> rows(list).getCount() == 4);
        // Four express items, with pe2 in the second row.
        assertEquals(server.db.cmsItem("pe2").title, title(rows(list), 1));
        // The server's news change; a pull shows the new list.
        server.db.cms.remove(server.db.cmsItem("pe1"));
        Ui.pull(list);
        Ui.until(() -> rows(list).getCount() == 3);
        // After pe1 is removed only three rows remain; index 1 + 1 skips the single header to the
        // second row, now pe3.
        Intent intent = Ui.tapRow(list, 1 + 1);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("pe3", intent.getStringExtra("id"));
    }

    @Test
    public void anUnknownArticleShowsNothingAndAServerFailureIsShown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("id", "nope");
        Activity article = Host.start(WebViewActivity.class, intent);
        Host.settle();
        // An id the server does not know leaves the title text empty.
        assertEquals("", ((TextView) article.findViewById(R.id.tv_web_title)).getText().toString());

        // The same static BASE_URL swap as on the home tab; it is restored in finally before the
        // toast is checked for the host.
        Constant.BASE_URL = "http://127.0.0.1:1/";
        try {
            Host.start(WebViewActivity.class, intent.putExtra("id", "pe1"));
            Ui.until(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            Constant.BASE_URL = server.baseUrl;
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }
}
