package com.spring.spark;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.spring.spark.constant.Constant;
import com.spring.spark.newui.banner.Banner;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.server.StubServer;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** What a user (and the device) does in the tests: type, tap a view, a text or a row, and read the screen. */
public final class Ui {

    private Ui() {
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the replies arrive. */
    public static void tap(View v) {
        v.performClick();
        Host.settle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps the text's nearest clickable view (itself or an ancestor), or the list row holding it. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + Host.texts(root));
        }
        // Walks up to the first clickable ancestor. A row inside an AdapterView is clicked as an
        // item instead. With nothing clickable, the topmost view is tapped.
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                click((AdapterView<?>) v.getParent(), v);
                return;
            }
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** Taps the list or grid item showing this text, as the user's touch on it would. */
    public static void tapItem(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + Host.texts(root));
        }
        // The text must sit inside an AdapterView. Otherwise the walk reaches the view root, whose
        // parent is not a View, and the cast fails.
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        click((AdapterView<?>) v.getParent(), v);
    }

    private static void click(AdapterView<?> list, View row) {
        // The row must be a direct child of the list. The position counts headers.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Host.settle();
    }

    /** The first visible TextView under root showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact match, not a substring. The first match in depth-first order wins.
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

    /** Lets replies arrive until the text shows under root; fails after 10 s. */
    public static void waitForText(final View root, final String text) {
        if (!Host.waitFor(() -> find(root, text) != null)) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + Host.texts(root));
        }
    }

    /** Runs the looper and its clock until the condition holds; fails after 10 s. */
    public static void until(BooleanSupplier condition) {
        Assert.assertTrue("timed out", Host.waitFor(condition));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps 确定 on the confirm dialog and lets the reply arrive. */
    public static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_message_submit));
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The class name of the next activity started, or null. */
    public static String started() {
        Intent intent = Host.nextIntent();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Drops the intents started so far, then runs the tap and returns the intent it started (or null). */
    public static Intent startedBy(Runnable tap) {
        // Each nextIntent() call removes one intent, so this empties the queue. The intent
        // returned is then the tap's own.
        while (Host.nextIntent() != null) {
            // drop
        }
        tap.run();
        // Gives the looper time to run a start the tap only posted.
        Host.pump(50);
        return Host.nextIntent();
    }

    /** Taps the list's row at this position (headers included) and returns the intent it started (or null). */
    public static Intent tapRow(final AdapterView<?> list, final int position) {
        // No row view is passed, and the position doubles as the id. A listener that reads the
        // view gets null.
        return startedBy(() -> list.performItemClick(null, position, position));
    }

    /** The view the list shows for the first item that matches, built by its adapter as the list does. */
    public static View row(ListView list, Predicate<Object> match) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            // Null items are skipped, for example headers added without data.
            if (a.getItem(i) != null && match.test(a.getItem(i))) {
                // Builds a fresh view, not the one on screen. Edits to it do not reach the list.
                return a.getView(i, null, list);
            }
        }
        throw new AssertionError("no such row");
    }

    /** The texts of all the list's rows. */
    public static String texts(ListView list) {
        StringBuilder out = new StringBuilder();
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) != null) {
                out.append(Host.texts(a.getView(i, null, list)));
            }
        }
        return out.toString();
    }

    /** The order list of the tab the pager shows. */
    public static ListView tab(Activity activity, int pagerId) {
        ViewPager pager = activity.findViewById(pagerId);
        // getView() is null for a fragment whose view was not created, and findViewById then
        // throws.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page.findViewById(R.id.fragment_grouplistview);
    }

    /** The view of the activity's fragment of this type (a ViewPager tab). */
    public static View tab(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getName());
    }

    /** Every view under root with this id, in tree order. */
    public static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        // Includes root itself. Unlike find, it also collects invisible views.
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The pages of the first banner under root (0 before it has any). */
    public static int pages(View root) {
        List<View> banners = all(root, R.id.homepage_banner);
        if (banners.isEmpty()) {
            return 0;
        }
        // Assumes the Banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((Banner) banners.get(0)).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** Taps page i of a banner: shows it, then clicks the page the pager has scrolled to. */
    public static Intent tapPage(Banner banner, int i) {
        final ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(i, false);
        Host.pump(50);
        return startedBy(() -> {
            for (int c = 0; c < pager.getChildCount(); c++) {
                // The page on screen is the child whose left edge equals the pager's scroll
                // offset. The jump above puts page i there.
                if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(c).performClick();
                }
            }
        });
    }

    /** Taps the list's "查看更多" footer. */
    public static void more(XListView list) {
        // The footer is the adapter's last position. Its first child holds the click listener.
        HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
        ((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0).performClick();
    }

    /** Pulls the list (at its top) down past its threshold and lets go. */
    public static void pull(XListView list) {
        long t = SystemClock.uptimeMillis();
        // All three events share one time. The drag runs from y 0 to y 600.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    /** A code other than the one sent. */
    public static String wrong(String sent) {
        // Always a six-digit code unequal to sent. For "000000" it gives "111111", for anything
        // else "000000".
        return "000000".equals(sent) ? "111111" : "000000";
    }

    /** The device's last known GPS fix, which the AMap stand-in reports. */
    public static void locate(double latitude, double longitude) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The user allows the permission the host asked for: the system grants it and answers the request. */
    public static void allow(Activity host, Intent ask, String permission) {
        // Granted before the answer arrives, so a permission check inside the result callback
        // already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(host).receiveResult(ask, Activity.RESULT_OK, answer);
        Host.settle();
    }

    /** A screen's own field, e.g. the list its adapter shows. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /** The WeChat app's answer, as it starts the app's entry activity with the response. */
    public static <T extends Activity> T weChatAnswers(Class<T> entry, BaseResp resp) {
        // The response's fields go in as extras, together with the token, content, version and
        // package that the SDK's handleIntent reads.
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + Constant.WX_APP_ID;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry)
                .putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, a.a(content, Build.SDK_INT, "com.tencent.mm"));
        T activity = Host.start(entry, intent);
        Host.settle();
        return activity;
    }

    /** The payment service's confirmation notice to the server (Alipay's form). */
    public static void payNotice(StubServer server, String outTradeNo) throws Exception {
        // setDoOutput makes this a POST of the JSON body below.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl + "payNotify").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // outTradeNo is inserted as is, so it must hold no quote or backslash.
            out.write(("{\"out_trade_no\":\"" + outTradeNo + "\",\"trade_status\":\"TRADE_SUCCESS\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the reply sends the request. A status of 400 or more throws IOException and
        // fails the test.
        c.getInputStream().readAllBytes();
    }
}
