package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush push service: the app is never registered with it here, so it has no
 * registration id.
 */
public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }
}
