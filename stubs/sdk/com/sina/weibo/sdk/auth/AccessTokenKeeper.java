package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK's token store: keeps the token and uid in the app's
 * SharedPreferences file "weibo_access_token".
 */
public class AccessTokenKeeper {

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        context.getSharedPreferences("weibo_access_token", Context.MODE_PRIVATE).edit()
                .putString("access_token", token.getToken())
                .putString("uid", token.getUid())
                .apply();
    }
}
