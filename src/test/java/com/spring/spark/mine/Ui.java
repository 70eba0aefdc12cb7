package com.spring.spark.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.spring.spark.Host;

import org.robolectric.shadows.ShadowToast;

/** What a user does in these tests: tap a view or a text, type, and let the replies arrive. */
final class Ui {

    private Ui() {
    }

    static void tap(View v) {
        v.performClick();
        Host.settle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps the nearest clickable view holding exactly this text under root. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in\n" + Host.texts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the activity's fragment of this type (a ViewPager tab). */
    static View tab(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getName());
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The class name of the next activity started, or null. */
    static String started() {
        Intent intent = Host.nextIntent();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
