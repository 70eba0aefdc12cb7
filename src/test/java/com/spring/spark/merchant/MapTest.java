/*
 * Checks the map reached from a merchant's address. It opens the cafe's detail through
 * MerchantDetailTest.open and taps 查看地图. It then checks that MapActivity shows the shop's name and
 * address, a marker at its coordinates with the camera on it, and the device location set in
 * setUp. The navigation popup is driven last: with no map app installed each choice shows a toast,
 * and cancel hides the popup.
 */
package com.spring.spark.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.amap.MapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 5: a merchant's map, opened from its address, and the navigation popup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MapTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
        // Sets the device location that the map later reports as its own location, checked at
        // 30.2700.
        Ui.locate(30.2700, 120.1300);
    }

    @Test
    public void theAddressOpensAMapWithTheMerchantsMarkerAndNavigationChoices() {
        Db.Merchant cafe = server.db.merchant(MerchantDetailTest.CAFE);
        Activity detail = MerchantDetailTest.open(cafe.id);
        Ui.tap(detail.getWindow().getDecorView(), "查看地图");
        // Reads the activity started by the tap, so the map screen can be inspected, not just its
        // intent.
        Activity map = Host.next();
        assertTrue(map instanceof MapActivity);
        // Lets the map screen finish loading before its texts and map state are read.
        Host.settle();
        assertTrue(Host.texts(map).contains(cafe.shopName) && Host.texts(map).contains(cafe.shopAddress));
        AMap amap = ((MapView) map.findViewById(R.id.map)).getMap();
        Marker marker = amap.getMapScreenMarkers().get(0);
        // The merchant's coordinates are stored as strings, so they are parsed before comparing
        // with the marker's doubles.
        assertEquals(Double.parseDouble(cafe.latitude), marker.getPosition().latitude, 1e-9);
        assertEquals(Double.parseDouble(cafe.longitude), marker.getPosition().longitude, 1e-9);
        assertEquals(cafe.shopName, marker.getTitle());
        // The camera centres on the marker itself, not on the device location, at zoom 12.
        assertEquals(marker.getPosition(), amap.getCamera().target);
        assertEquals(12f, amap.getCamera().zoom, 0f);
        assertEquals(30.2700, amap.getMyLocation().getLatitude(), 1e-9);

        // neither map app is installed here: each choice says so; cancel closes the popup
        map.findViewById(R.id.img_navi).performClick();
        // The navigation popup is the one shown last, after the img_navi tap.
        PopupWindow navi = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(navi.isShowing());
        navi.getContentView().findViewById(R.id.layout_baidu).performClick();
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast());
        navi.getContentView().findViewById(R.id.layout_gaode).performClick();
        assertEquals("请先安装高德地图", ShadowToast.getTextOfLatestToast());
        navi.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(navi.isShowing());
    }
}
