/*
 * Keeps a static list of activities so they can all be finished together.
 */
package com.spring.spark.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面，退出程序时全部关闭（BaseActivity 在 onCreate/onDestroy 里登记和移除）。
 */
public class ActivityStackControlUtil {

    /**
     * Holds strong references until remove is called. Adding the same activity twice gives two
     * entries, and remove drops only the first.
     */
    private static List<Activity> activityList = new ArrayList<>();

    public static void add(Activity activity) {
        activityList.add(activity);
    }

    public static void remove(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有页面；遍历副本，因为 finish 过程中会回调 remove
     */
    public static void finishProgram() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }
}
