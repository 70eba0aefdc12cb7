package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

/**
 * Stand-in for the Weibo SDK's sign-in handler; there is no Weibo app or sign-in service here.
 * {@link #authorize} answers at once: the user cancelled, unless a test has first called
 * {@link #setNextToken}, whose token is given to onSuccess for the next sign-in only.
 */
public class SsoHandler {
    private static Oauth2AccessToken nextToken;

    public SsoHandler(Activity activity) {
    }

    /** For tests: the token the next sign-in succeeds with. */
    public static void setNextToken(Oauth2AccessToken token) {
        nextToken = token;
    }

    public void authorize(WbAuthListener listener) {
        Oauth2AccessToken token = nextToken;
        nextToken = null;
        if (token != null) {
            listener.onSuccess(token);
        } else {
            listener.cancel();
        }
    }

    /** The answer was given in authorize, so no activity result is waited for. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
