/*
 * Obtains one high-accuracy location fix with a reverse-geocoded address and hands it to a
 * caller-supplied callback. The constructor builds the location client with the default options,
 * and startLocation stores the callback, registers the shared listener and starts the client. The
 * listener forwards each result to whichever callback was stored last, and stopLocation stops the
 * client and then destroys it.
 */
package com.spring.spark.ui.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * @Package: com.spring.spark.ui.amap
 * @Description: 高德地图定位
 */
public class AMapLocationUtil {
    private AMapLocationClient locationClient = null;
    /**
     * The listener reads this on every result, so startLocation must set it before the client
     * delivers anything.
     */
    private LocationCallBack callBack;

    public AMapLocationUtil(Context context) {
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationOption(getDefaultOption());
    }

    /**
     * 开始定位
     */
    public void startLocation(LocationCallBack callBack) {
        this.callBack = callBack;
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        locationClient.stopLocation();
        // Stops first, then releases the client; the field still points at the destroyed client
        // afterwards.
        locationClient.onDestroy();
    }

    /**
     * 默认的定位参数配置
     *
     * @return mOption
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//设置是否单次定位
        mOption.setOnceLocationLatest(true);//设置是否等待wifi刷新
        // This setter is static, so the protocol applies at class level to all option objects, not
        // only to mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Both branches pass the value straight through, so a null result reaches the callback
            // as null and the callback must handle it.
            if (aMapLocation != null) {
                //解析定位结果
                callBack.location(aMapLocation);
            } else {
                callBack.location(null);
            }
        }
    };

    /**
     * call back
     */
    public interface LocationCallBack {
        void location(AMapLocation aMapLocation);
    }
}
