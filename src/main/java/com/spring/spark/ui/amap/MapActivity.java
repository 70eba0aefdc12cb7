/*
 * Shows one place as a marker on a map that also displays the user's own position, and offers to
 * open that place in installed third-party map apps chosen from a popup. The place arrives as
 * string extras for longitude, latitude, address and name. The activity is its map's location
 * source: when the map calls activate, it starts AMapLocationUtil and routes each fix through
 * onLocationChanged into the listener the map supplied, and deactivate clears that listener and
 * stops the util. The MapView's lifecycle calls are forwarded from the matching activity
 * callbacks.
 */
package com.spring.spark.ui.amap;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.view.popup.NaviPopupWindow;

import java.io.File;

/**
 * @Package: com.spring.spark.ui.amap
 * @Description: 地理位置展示，在高德地图上
 */
public class MapActivity extends BaseActivity implements LocationSource, AMapLocationListener, View.OnClickListener {
    private MapView mMapView = null;
    private AMap aMap = null;
    private AMapLocationUtil locationUtil;
    private LocationSource.OnLocationChangedListener mListener;
    private UiSettings mUiSettings;
    private Intent intent;
    private double longitude, latitude;
    private String addressstr, namestr;
    private ImageView imgbtn_back, img_navi;
    private MTextView txtName, txtAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_map);
        mMapView = (MapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);// 此方法必须调用
        initView();
    }

    @Override
    public void initView() {
        intent = getIntent();
        // Coordinates arrive as strings; a missing extra makes parseDouble throw
        // NullPointerException and a non-numeric one NumberFormatException, so the caller must
        // always supply both.
        longitude = Double.parseDouble(intent.getStringExtra("longitude"));
        latitude = Double.parseDouble(intent.getStringExtra("latitude"));
        addressstr = intent.getStringExtra("address");
        namestr = intent.getStringExtra("name");

        imgbtn_back = (ImageView) findViewById(R.id.imgbtn_back);
        txtName = (MTextView) findViewById(R.id.tv_name);
        txtAddress = (MTextView) findViewById(R.id.tv_address);
        img_navi = (ImageView) findViewById(R.id.img_navi);
        txtAddress.setText(addressstr);
        txtName.setText(namestr);

        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Created before the activity becomes the map's location source below, because activate
        // uses it.
        locationUtil = new AMapLocationUtil(this);
        mUiSettings = aMap.getUiSettings();// 实例化UiSettings类对象
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(false);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        mUiSettings.setMyLocationButtonEnabled(true);
        // LatLng takes latitude first, the reverse of the order the extras are read in above.
        LatLng point = new LatLng(latitude, longitude);
        setPoint(point);
        imgbtn_back.setOnClickListener(this);
        img_navi.setOnClickListener(this);
    }

    public void setPoint(LatLng point) {
        MarkerOptions markerOptions = new MarkerOptions().position(point).title(namestr).snippet(addressstr);
        aMap.addMarker(markerOptions);
        // Zoom level 12, moved without animation, centered on the marker.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 12));
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // Adapts the util's callback to this activity's AMapLocationListener method, so both paths
        // end in onLocationChanged.
        locationUtil.startLocation(new AMapLocationUtil.LocationCallBack() {
            @Override
            public void location(AMapLocation aMapLocation) {
                onLocationChanged(aMapLocation);
            }
        });
    }

    @Override
    public void deactivate() {
        mListener = null;
        locationUtil.stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Hands the fix, or null, to the listener the map supplied in activate so the location
        // layer updates.
        mListener.onLocationChanged(aMapLocation);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back:
                this.finish();
                break;
            case R.id.img_navi:
                new NaviPopupWindow(this).setCallback(new NaviPopupWindow.Callback() {
                    @Override
                    public void baidu() {
                        //判断是百度地图是否存在
                        File file = new File("/data/data/com.baidu.BaiduMap");
                        if (file.exists()) {
                            Intent intent = new Intent();
                            // Converted from GCJ-02 to BD-09 before going into the URI; the array
                            // is {lat, lon}, so the destination reads "lat,lon".
                            double[] location = gcj02tobd09(latitude, longitude);
                            intent.setData(Uri.parse("baidumap://map/direction?destination=" + location[0] + "," + location[1] + "&mode=driving"));
                            startActivity(intent);
                        } else {
                            displayToast("请先安装百度地图", Constant.FAIL_CODE);
                        }
                    }

                    @Override
                    public void gaode() {
                        //判断是高德地图是否存在
                        File file = new File("/data/data/com.autonavi.minimap");
                        if (file.exists()) {
                            // Unlike the branch above, the raw latitude and longitude go into this
                            // URI unconverted, with the app name as source application.
                            StringBuffer stringBuffer = new StringBuffer("androidamap://viewMap?sourceApplication=")
                                    .append(getString(R.string.app_name));
                            stringBuffer.append("&lat=").append(latitude)
                                    .append("&lon=").append(longitude).append("&dev=").append("0");
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
                            // Restricts the intent to that package so no other app handles the
                            // URI.
                            intent.setPackage("com.autonavi.minimap");
                            startActivity(intent);
                        } else {
                            displayToast("请先安装高德地图", Constant.FAIL_CODE);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each MapView lifecycle call mirrors the activity's own; here the map is released after
        // the activity's teardown.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 火星坐标系 (GCJ-02) to 百度坐标系 (BD-09) 的转换算法 将 GCJ-02 坐标转换成 BD-09 坐标
     *
     * @param gg_lat
     * @param gg_lon
     */
    public double[] gcj02tobd09(double gg_lat, double gg_lon) {
        double x_PI = 52.35987755982988;
        // Treats the point as Cartesian (x = lon, y = lat), converts it to polar form, perturbs
        // the radius by at most 0.00002 and the angle by at most 0.000003 radians, then converts
        // back.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_PI);
        // Fixed offsets then shift the point by 0.0065 in longitude and 0.006 in latitude, so
        // (34.0, 108.0), with a radius near 113, comes out within about 0.0004 of (34.006,
        // 108.0065).
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lon};
    }
}
