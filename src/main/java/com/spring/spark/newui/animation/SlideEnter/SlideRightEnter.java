/*
 * Moves the view from 250dp right of its position back to 0 while raising alpha from 0.2 to 1 over
 * 600 ms.
 */
package com.spring.spark.newui.animation.SlideEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.spring.spark.newui.animation.BaseAnimatorSet;

/**
 * 从右侧滑入。
 */
public class SlideRightEnter extends BaseAnimatorSet {
    public SlideRightEnter() {
        duration = 600;
    }

    @Override
    public void setAnimation(View target) {
        // Converts 250dp to pixels; at density 3.0 the start offset is 750 px.
        float distance = 250 * target.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "translationX", distance, 0),
                ObjectAnimator.ofFloat(target, "alpha", 0.2f, 1));
    }
}
