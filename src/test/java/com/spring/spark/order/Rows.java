package com.spring.spark.order;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.spring.spark.Host;
import com.spring.spark.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

/** The rows of the app's order lists, and its confirm dialog, as a user meets them. */
final class Rows {

    private Rows() {
    }

    /** The list of the tab the pager shows. */
    static ListView tab(Activity activity, int pagerId) {
        ViewPager pager = activity.findViewById(pagerId);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page.findViewById(R.id.fragment_grouplistview);
    }

    /** The view the list shows for the first item that matches, built by its adapter as the list does. */
    static View row(ListView list, Predicate<Object> match) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) != null && match.test(a.getItem(i))) {
                return a.getView(i, null, list);
            }
        }
        throw new AssertionError("no such row");
    }

    /** The texts of all the list's rows. */
    static String texts(ListView list) {
        StringBuilder out = new StringBuilder();
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) != null) {
                out.append(Host.texts(a.getView(i, null, list)));
            }
        }
        return out.toString();
    }

    /** Taps 确定 on the confirm dialog and lets the reply arrive. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_message_submit).performClick();
        Host.settle();
    }
}
