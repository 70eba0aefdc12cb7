package com.spring.spark.account;

import android.app.Activity;
import android.widget.TextView;

import com.spring.spark.Host;

import org.robolectric.shadows.ShadowToast;

/** What a user does on a screen in these tests: type into a field, tap a view and let the replies arrive. */
final class Ui {

    private Ui() {
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.settle();
    }

    /** A code other than the one sent. */
    static String wrong(String sent) {
        return "000000".equals(sent) ? "111111" : "000000";
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
