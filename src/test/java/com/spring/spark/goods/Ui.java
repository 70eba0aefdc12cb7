package com.spring.spark.goods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.spring.spark.Host;

import java.util.function.BooleanSupplier;

/** Finding a visible text on screen and tapping it as a user would. */
final class Ui {

    private Ui() {
    }

    /** The first visible TextView under root showing exactly this text, or null. */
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

    /** Lets replies arrive until the text shows under root (fails after Host.waitFor's 10 s). */
    static void waitForText(final View root, final String text) {
        boolean shown = Host.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return find(root, text) != null;
            }
        });
        if (!shown) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + Host.texts(root));
        }
    }

    /** Taps the text's nearest clickable view (itself or an ancestor), or the list row holding it. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
