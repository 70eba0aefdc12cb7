/*
 * Scales each page by its distance from the centre.
 */
package com.spring.spark.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页面切换效果：居中的页面原大小，两侧的页面缩小。
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Position 0 gives scale 1, ±0.5 gives 1 - 0.075 = 0.925, and ±1 or beyond stays at 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
