/*
 * Lets an activity's content draw under the status bar and colours the bar black at a chosen
 * alpha.
 */
package com.spring.spark.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：内容延伸到状态栏下，状态栏为带透明度的黑色。
 */
public class StatusBarUtil {

    /**
     * @param statusBarAlpha 状态栏黑色的透明度 0~255
     */
    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and system-bar background drawing is added because
        // setStatusBarColor only takes effect under that combination.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // For example, alpha 112 gives the colour 0x70000000; the alpha is not range-checked here.
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
    }
}
