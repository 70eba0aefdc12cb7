/*
 * Runs the launcher's first-start path (guide pages, then the start button) and checks that it
 * ends on MainActivity, whose home tab shows the stub server's CMS data. The banner and the news
 * text are both checked against the server's own db, so the test follows whatever data the server
 * holds.
 */
package com.spring.spark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.spring.spark.server.StubServer;
import com.spring.spark.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartGoesThroughTheGuideToTheHomeTabWithTheServersData() throws Exception {
        StubServer server = Host.server();
        Activity main = Start.launch();

        assertTrue(main instanceof MainActivity);
        String screen = Host.texts(main);
        assertTrue(screen, screen.contains("星火商超"));
        // Counts the HomeCarousel items the server serves.
        int carousel = 0;
        for (com.spring.spark.server.Db.CmsItem item : server.db.cms) {
            if (item.code.equals("HomeCarousel")) {
                carousel++;
            }
        }
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.homepage_banner)).getChildAt(0);
        // The banner keeps at most 5 pages: with 7 carousel items it shows 5, and with 3 it shows
        // 3.
        assertEquals(Math.min(carousel, 5), banner.getAdapter().getCount());
        boolean news = false;
        for (com.spring.spark.server.Db.CmsItem item : server.db.cms) {
            // The |= means any single PlatformExp title found on screen is enough.
            news |= item.code.equals("PlatformExp") && screen.contains(item.title);
        }
        assertTrue(screen, news);
    }
}
