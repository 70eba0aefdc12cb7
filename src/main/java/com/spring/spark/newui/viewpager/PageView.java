/*
 * Lifecycle and visibility callbacks that a pager page implements, matching activity lifecycle
 * events.
 */
package com.spring.spark.newui.viewpager;

import android.os.Bundle;

public interface PageView {
    void visible();

    void disVisible();

    void onCreate(Bundle savedInstanceState);

    boolean isVisible();

    boolean isCreated();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    void onResume();

    void onPause();
}
