/*
 * Exercises the demo screen that the leisure web page's action link opens. The tests cover its
 * list loading and pull refresh, QR code making and scanning, and camera permission handling. They
 * also cover location and place search, picking a photo, Weibo login and share, a payment, and a
 * vlayout page. Every test calls openDemo first, which sets the demo field that click and the
 * assertions use. The payment and Weibo classes take their next result through static setters, so
 * each setter must run before the click that calls them.
 */
package com.spring.spark.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.WebViewNetActivity;
import com.spring.spark.ui.amap.MapActivity;
import com.spring.spark.ui.demo.DemoActivity;
import com.spring.spark.ui.demo.DemoPayActivity;
import com.spring.spark.ui.demo.DemoVLayoutActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Job 6: the demo screens a web page's "action" link opens, each button on its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DemoTest {

    private StubServer server;
    /**
     * Set only by openDemo; click reads it, so a test must open the demo before clicking anything.
     */
    private Activity demo;

    @Before
    public void setUp() {
        server = Host.server();
    }

    /** Opens the leisure page as the home menu does, then follows its "action" link to the demo. */
    private Activity openDemo() {
        // Uses the same extras the home menu's leisure entry sends: flag, title and the page
        // address in msg.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewNetActivity.class)
                .putExtra("flag", "0").putExtra("title", "休闲娱乐").putExtra("msg", "http://games.example/game/appindex.html");
        Activity page = Host.start(WebViewNetActivity.class, intent);
        WebView web = page.findViewById(R.id.webview);
        assertEquals("http://games.example/game/appindex.html", shadowOf(web).getLastLoadedUrl());
        // Calls the page's WebViewClient directly with an action link, as a link tap in the page
        // would; the client responds by starting DemoActivity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://games.example/game/action/demo");
        demo = Host.next();
        assertTrue(demo instanceof DemoActivity);
        return demo;
    }

    private void click(int id) {
        demo.findViewById(id).performClick();
        // Settles after every click, so toasts and started activities are in place for the next
        // assertion.
        Host.settle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void demoLoadsFromTheServerAndRefreshesItsList() {
        openDemo();
        ListView list = demo.findViewById(R.id.listview);
        // The first load gives five rows; after a refresh and 1500 ms of pumped time the list
        // holds ten.
        assertEquals(5, list.getAdapter().getCount());
        click(R.id.post);
        // Polls until the posted request's reply has filled the text view with the number shown.
        Ui.until(() -> ((TextView) demo.findViewById(R.id.testview)).getText().toString().equals("13000000000"));
        ((PtrFrameLayout) demo.findViewById(R.id.fragment_rotate_header_with_text_view_frame)).autoRefresh();
        Host.pump(1500);
        assertEquals(10, list.getAdapter().getCount());
    }

    @Test
    public void qrCodesAreMadeAndScanned() {
        openDemo();
        click(R.id.generateqr);
        Bitmap qr = ((BitmapDrawable) ((ImageView) demo.findViewById(R.id.img)).getDrawable()).getBitmap();
        // The generated QR bitmap is 400 pixels wide.
        assertEquals(400, qr.getWidth());

        click(R.id.zxing);
        // The scanner is started for a result. The test sends back RESULT_OK with a SCAN_RESULT
        // extra, then RESULT_CANCELED with no data, and each answer gives its own toast.
        Intent scan = shadowOf(demo).getNextStartedActivityForResult().intent;
        assertEquals(com.spring.spark.ui.MyCaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(demo).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "SPARK-MEMBER-5cff45d8"));
        assertEquals("Scanned: SPARK-MEMBER-5cff45d8", toast());
        shadowOf(demo).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelled", toast());
    }

    @Test
    public void permissionsAskOnceAndADenialClosesTheDemo() {
        openDemo();
        click(R.id.camera);
        // While the camera permission is granted, the click shows its toast without asking.
        assertEquals("AAAAAAAAAAAAAA", toast());
        // Once the permission is denied, the next click must request it; answering request code 1
        // with PERMISSION_DENIED makes the demo finish.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(R.id.camera);
        String[] asked = shadowOf(demo).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        demo.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(demo.isFinishing());
    }

    @Test
    public void mapLocationAndPlaceSearchRunOnTheirStandIns() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The last known GPS fix is set before the demo opens, so the location button reads it.
        // The text view then shows latitude and longitude joined with no separator: 30.25 followed
        // by 120.15.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        openDemo();
        click(R.id.location);
        assertEquals("30.25120.15", ((TextView) demo.findViewById(R.id.testview)).getText().toString());
        click(R.id.poisearch);                                               // an empty result: nothing to log
        assertTrue(!demo.isFinishing());
        click(R.id.map);                                                     // the map opens on the last known place
        assertTrue(Host.next() instanceof MapActivity);
    }

    @Test
    public void aPickedPhotoJoinsTheGrid() throws Exception {
        openDemo();
        // Writes a real 60x60 PNG to the cache directory, so the URI handed back points to a
        // readable image.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView grid = demo.findViewById(R.id.gridview);
        grid.performItemClick(null, 0, 0);                                   // the add cell
        Activity picker = Host.next();
        // The picker activity asks the system for ACTION_GET_CONTENT; the test answers it with the
        // file's URI.
        Intent ask = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
        shadowOf(picker).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Host.settle();
        // Looked up again after settling; one picked photo leaves the grid with two cells.
        grid = demo.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void weiboLoginAndShareAnswerAsTheServiceDoes() {
        openDemo();
        // With no token set, the login ends in the cancel toast. The next token comes from the
        // first Weibo user in the database, and its uid is then expected in the weibo_access_token
        // preferences.
        click(R.id.sina_oauth);
        assertEquals("授权取消", toast());
        Db.WeiboUser user = server.db.weiboUsers.get(0);
        SsoHandler.setNextToken(new Oauth2AccessToken(user.access_token, user.id));
        click(R.id.sina_oauth);
        assertEquals("授权成功", toast());
        assertEquals(user.id, demo.getSharedPreferences("weibo_access_token", Context.MODE_PRIVATE).getString("uid", null));

        // Host.started holds a controller for each started activity; the last one belongs to the
        // demo. Its newIntent hands the share reply back the way onNewIntent would receive it, and
        // the unchecked cast is why the method suppresses that warning.
        ActivityController<Activity> controller = (ActivityController<Activity>) Host.started.get(Host.started.size() - 1);
        WbShareHandler.setNextResult(WbShareHandler.RESULT_SUCCESS);
        click(R.id.sina_share);
        controller.newIntent(Host.nextIntent());
        assertEquals("分享成功", toast());
        // No result is set before this share, and the test expects the cancel toast.
        click(R.id.sina_share);
        controller.newIntent(Host.nextIntent());
        assertEquals("分享取消", toast());
    }

    @Test
    public void demoPayAsksTheServerAndPaysOnTheBillingStandIn() {
        // Logs in as MEMBER1 before the pay screen opens, because its requests go to the server on
        // behalf of the logged-in member.
        Host.login(Host.MEMBER1);
        openDemo();
        click(R.id.gopay);
        final Activity pay = Host.next();
        assertTrue(pay instanceof DemoPayActivity);

        // Keeps the order count, so the order this payment creates is read back at index before.
        int before = server.db.shopOrders.size();
        pay.findViewById(R.id.toShopAlipay).performClick();
        // Host.waitFor returns whether a toast appeared, since the payment result arrives later
        // than the click.
        assertTrue(Host.waitFor(() -> toast() != null));
        assertEquals("支付失败", toast());
        Db.ShopOrder order = server.db.shopOrders.get(before);
        assertEquals("2c9fb22f61e07a420161e0b897080003", order.shopId);
        assertEquals("待支付", order.state);

        // Clears the last toast, so the next wait only succeeds on the toast from the second
        // payment.
        ShadowToast.reset();
        // A resultStatus of "9000" is the reply the pay screen reports as a successful payment.
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        pay.findViewById(R.id.alipay).performClick();
        assertTrue(Host.waitFor(() -> toast() != null));
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
        // Only the payment service's notice marks the order paid.
        assertEquals("1", server.db.order("o1").state);
    }

    @Test
    public void vlayoutPageRefreshesAndLoadsMoreAtTheBottom() {
        openDemo();
        click(R.id.btn_layout);
        Activity page = Host.next();
        assertTrue(page instanceof DemoVLayoutActivity);
        RecyclerView recycler = page.findViewById(R.id.my_recycler_view);
        int count = recycler.getAdapter().getItemCount();
        ((PtrFrameLayout) page.findViewById(R.id.fragment_rotate_header_with_text_view_frame)).autoRefresh();
        Host.pump(1000);
        // A refresh keeps the item count unchanged; scrolling to the last item and pumping 3000 ms
        // loads one more.
        assertEquals(count, recycler.getAdapter().getItemCount());
        recycler.smoothScrollToPosition(count - 1);
        Host.pump(3000);
        assertEquals(count + 1, recycler.getAdapter().getItemCount());
    }
}
