package com.spring.spark.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.spring.spark.R;
import com.spring.spark.constant.Constant;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信 SDK 调用：支付、授权登录、网页分享。结果由 WXPayEntryActivity / WXEntryActivity 接收。
 */
public class WXTools {

    /**
     * Creates and registers a new IWXAPI on every call. registerApp must run before sendReq, or
     * WeChat does not accept the request.
     */
    private static IWXAPI getApi(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constant.WX_APP_ID);
        api.registerApp(Constant.WX_APP_ID);
        return api;
    }

    /**
     * Starts a WeChat payment with the prepay parameters the server returned.
     */
    public static void wx_pay(Activity activity, WXPayEntity entity) {
        // A response without data throws NullPointerException here, before anything is sent.
        WXPayEntity.DataBean data = entity.getData();
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        getApi(activity).sendReq(req);
    }

    /**
     * Asks WeChat for an authorisation code; WXEntryActivity turns it into the user's info.
     */
    public static void wx_sso(Activity activity) {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for profile access, not only the openid. WeChat returns state
        // unchanged in SendAuth.Resp.
        req.scope = "snsapi_userinfo";
        req.state = "spark_wx_login";
        getApi(activity).sendReq(req);
    }

    /**
     * Shares a web page; scene 0 is a chat, 1 the moments. A null thumb uses the app logo.
     */
    public static void wx_share(Activity activity, String title, String description, String url, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb == null) {
            thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo);
        }
        // WeChat rejects thumbnails over 32 KB, so send a small copy.
        msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 100, 100, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond time keeps transactions distinct, except for two shares started in the
        // same millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Passed through unchanged: 0 and 1 are the SDK's WXSceneSession and WXSceneTimeline.
        req.scene = scene;
        getApi(activity).sendReq(req);
    }
}
