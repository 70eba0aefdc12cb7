/*
 * Receives results that the WeChat SDK routes back to the app and, for a successful login, turns
 * the authorization code into user data through two chained Retrofit calls. onResp picks the path.
 * An OK SendAuth response calls getAccessToken, whose reply feeds getUserInfo, whose reply is
 * broadcast locally. Other responses, incoming requests and failures end the activity, and
 * failures also show a toast. The service built in getAccessToken is kept in a field so that
 * getUserInfo can reuse it.
 */
package com.spring.spark.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.spring.spark.constant.Constant;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接收微信登录 / 分享的返回。登录成功时用 code 换取用户信息，
 * 再发送应用内的 "wechat_login" 广播（extras: unionid, nickname, headimgurl），然后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private WXOAuthService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        // A false return means the SDK could not dispatch the intent, so no callback will arrive
        // and the activity closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it, then dispatches it the same way
        // as the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an authorization response with ERR_OK carries a usable code; share results, user
        // cancellation and denial all end here without a network call.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void getAccessToken(String code) {
        // A new service is built for each login; it must be set before getUserInfo runs, since
        // that method reads this field.
        service = new Retrofit.Builder()
                .baseUrl(Constant.WX_API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WXOAuthService.class);
        // This is the OAuth code exchange with "authorization_code" as the grant type; the app id
        // and secret come from Constant.
        service.getAccessToken(Constant.WX_APP_ID, Constant.WX_APP_SECRET, code, "authorization_code")
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject body = response.body();
                        // A reply without access_token, or a null body (which Retrofit returns for
                        // non-2xx responses), counts as a failure.
                        if (body != null && body.has("access_token")) {
                            getUserInfo(body.get("access_token").getAsString(), body.get("openid").getAsString());
                        } else {
                            loginFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        loginFailed();
                    }
                });
    }

    private void getUserInfo(String accessToken, String openid) {
        service.getUserInfo(accessToken, openid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // unionid is the check for a usable profile; receivers get three string extras,
                // and the activity closes only after the broadcast is sent.
                if (body != null && body.has("unionid")) {
                    Intent intent = new Intent("wechat_login");
                    intent.putExtra("unionid", body.get("unionid").getAsString());
                    intent.putExtra("nickname", body.get("nickname").getAsString());
                    intent.putExtra("headimgurl", body.get("headimgurl").getAsString());
                    LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(intent);
                    finish();
                } else {
                    loginFailed();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loginFailed();
            }
        });
    }

    /**
     * Retrofit on Android delivers callbacks on the main thread, so the toast can be shown
     * directly from them.
     */
    private void loginFailed() {
        Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
        finish();
    }
}
