package com.spring.spark.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.server.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

/** What a user does on the cart, checkout and payment screens, and the payment service's notice. */
final class Ui {

    private Ui() {
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(View v) {
        v.performClick();
        Host.settle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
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
            out.append(Host.texts(a.getView(i, null, list)));
        }
        return out.toString();
    }

    /** Taps 确定 on the confirm dialog and lets the reply arrive. */
    static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_message_submit));
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The payment service's confirmation notice to the server (Alipay's form). */
    static void payNotice(StubServer server, String outTradeNo) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl + "payNotify").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"out_trade_no\":\"" + outTradeNo + "\",\"trade_status\":\"TRADE_SUCCESS\"}").getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
    }
}
