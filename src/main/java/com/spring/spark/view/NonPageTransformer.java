/*
 * ViewPager transformer with no visible effect: it only sets each page's horizontal scale to just
 * under one.
 */
package com.spring.spark.view;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

public class NonPageTransformer implements ViewPager.PageTransformer {

    /**
     * It holds no state, so this single instance can be shared by every pager.
     */
    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View page, float position) {
        page.setScaleX(0.999f);//hack
    }
}
