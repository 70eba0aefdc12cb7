/*
 * Tests the merchant category page, the merchant lists reached by sub-category or by search, and
 * the product list. Each test starts an activity from an explicit intent, settles it and checks
 * its texts. names() reduces a list screen to its title and shop names, so the sort orders can be
 * compared line by line. setUp zeroes the app's stored coordinates, which are static and so would
 * otherwise carry over between tests.
 */
package com.spring.spark.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.home.SearchActivity;
import com.spring.spark.ui.merchant.MerchantListActivity;
import com.spring.spark.ui.merchant.MerchantProductActivity;
import com.spring.spark.ui.merchant.ProductListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 2: a merchant category's page, the merchant lists by sub-category and by search, the product list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MerchantListTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
        // Both coordinates are static fields on the application class, so they are reset before
        // each test.
        BaseApplication.latitude = 0;
        BaseApplication.longitude = 0;
    }

    @Test
    public void categoryPageShowsItsSubCategoriesAndHotProductsAndOpensTheirLists() {
        // mc1 is the 美食 category; its sub-categories and hot products come from the server.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MerchantProductActivity.class)
                .putExtra("categoryId", "mc1").putExtra("title", "美食");
        Activity page = Host.start(MerchantProductActivity.class, open);
        Host.settle();
        String screen = Host.texts(page);
        assertTrue(screen, screen.contains("美食") && screen.contains("中餐") && screen.contains("咖啡甜品"));
        // 电影 belongs to another category, so it must not show under mc1.
        assertTrue(screen, !screen.contains("电影"));
        assertTrue(screen, screen.contains("老街面馆") && screen.contains("拿铁咖啡") && screen.contains("老字号"));

        // Tapping a sub-category passes both the parent id (fatherId) and the sub id (sunId) to
        // the list.
        Ui.tapItem(page.findViewById(R.id.recycler_product), "咖啡甜品");
        Intent sub = Host.nextIntent();
        assertEquals(MerchantListActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("mc1", sub.getStringExtra("fatherId"));
        assertEquals("mc12", sub.getStringExtra("sunId"));
        // The list is started from the captured intent, so it sees exactly the extras the category
        // page sent.
        Activity list = Host.start(MerchantListActivity.class, sub);
        Host.settle();
        screen = Host.texts(list);
        // Only merchants of mc12 show: 星火咖啡 but not 老街面馆.
        assertTrue(screen, screen.contains("咖啡甜品") && screen.contains("星火咖啡") && !screen.contains("老街面馆"));

        Ui.tapItem(page.findViewById(R.id.grid_product), "老街面馆");
        Activity products = Host.next();
        assertTrue(products instanceof ProductListActivity);
        screen = Host.texts(products);
        assertTrue(screen, screen.contains("商家三级列表") && screen.contains("综合排序") && screen.contains("好评优先"));
        products.findViewById(R.id.layout_classify_2).performClick();
        // This sort option is not available yet and only shows a toast.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchListsMatchingMerchantsInEachSortOrder() {
        Activity search = Host.start(SearchActivity.class);
        ((TextView) search.findViewById(R.id.edt_search_keyword)).setText("星火");
        // The search result tap sends the keyword to MerchantListActivity.
        search.findViewById(R.id.tv_search_result).performClick();
        Intent open = Host.nextIntent();
        assertEquals(MerchantListActivity.class.getName(), open.getComponent().getClassName());
        Activity list = Host.start(MerchantListActivity.class, open);
        Host.settle();
        // The default order lists the three 星火 shops as 自营, 积分, 咖啡.
        assertEquals("商家搜索\n星火自营商城\n星火积分商城\n星火咖啡\n", names(list));

        // The good-reviews sort moves 咖啡 ahead of 积分.
        list.findViewById(R.id.rbt_business_good).performClick();
        Host.settle();
        assertEquals("商家搜索\n星火自营商城\n星火咖啡\n星火积分商城\n", names(list));
        // The newest sort reverses the default order.
        list.findViewById(R.id.rbt_business_new).performClick();
        Host.settle();
        assertEquals("商家搜索\n星火咖啡\n星火积分商城\n星火自营商城\n", names(list));

        Ui.tapItem(list.findViewById(R.id.merchant_listview), "星火积分商城");
        // A row tap passes the tapped shop's id as mchId.
        assertEquals("4028803f616548a2016168c76eda000b", Host.nextIntent().getStringExtra("mchId"));
    }

    @Test
    public void aSearchOrSubCategoryWithoutMerchantsShowsTheEmptyState() {
        Intent none = new Intent(RuntimeEnvironment.getApplication(), MerchantListActivity.class)
                .putExtra("keyword", "火锅").putExtra("title", "商家搜索");
        Activity list = Host.start(MerchantListActivity.class, none);
        Host.settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_merchant_empty).getVisibility());
        assertTrue(Host.texts(list).contains("暂无数据~"));

        Intent movies = new Intent(RuntimeEnvironment.getApplication(), MerchantListActivity.class)
                .putExtra("fatherId", "mc2").putExtra("sunId", "mc21").putExtra("title", "电影");
        list = Host.start(MerchantListActivity.class, movies);
        Host.settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_merchant_empty).getVisibility());
    }

    /** The title and the shop names the list shows, one a line. */
    private String names(Activity list) {
        StringBuilder out = new StringBuilder();
        for (String line : Host.texts(list).split("\n")) {
            if (line.equals("商家搜索") || server.db.merchants.stream().anyMatch(m -> m.shopName.equals(line))) {
                out.append(line).append('\n');
            }
        }
        return out.toString();
    }
}
