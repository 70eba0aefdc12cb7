package com.spring.spark.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;

import com.spring.spark.Host;
import com.spring.spark.newui.banner.Banner;
import com.spring.spark.newui.xlistview.XListView;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** View steps the home area's tests share: find views, tap a banner page, pull and page a list. */
final class Ui {

    private Ui() {
    }

    /**
     * Runs the main looper as a device does while a pull-to-refresh header scrolls: its scroller
     * reposts itself at once until its time is up, so the clock moves on a little after each turn.
     */
    static void run(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < millis; t += 10) {
            for (int i = 0; i < 20 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            try {
                Thread.sleep(3);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the looper and its clock (so lists lay out) until the condition holds; fails after 10 s. */
    static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Host.pump(50);
        }
    }

    /** Every view under root with this id, in tree order. */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Drops the intents started so far, then runs the tap and returns the intent it started (or null). */
    static Intent tap(Runnable tap) {
        while (Host.nextIntent() != null) {
            // drop
        }
        tap.run();
        Host.pump(50);
        return Host.nextIntent();
    }

    /** The pages of the first banner under root (0 before it has any). */
    static int pages(View root) {
        List<View> banners = all(root, com.spring.spark.R.id.homepage_banner);
        if (banners.isEmpty()) {
            return 0;
        }
        ViewPager pager = (ViewPager) ((Banner) banners.get(0)).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** Taps page i of a banner: shows it, then clicks the page the pager has scrolled to. */
    static Intent tapPage(Banner banner, int i) {
        final ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(i, false);
        Host.pump(50);
        return tap(new Runnable() {
            @Override
            public void run() {
                for (int c = 0; c < pager.getChildCount(); c++) {
                    if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                        pager.getChildAt(c).performClick();
                    }
                }
            }
        });
    }

    /** Taps the list's "查看更多" footer. */
    static void more(XListView list) {
        HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
        ((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0).performClick();
    }

    /** Pulls the list (at its top) down past its threshold and lets go. */
    static void pull(XListView list) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
    }
}
