/*
 * Moves the view from 0 to 250dp right while fading alpha from 1 to 0 over 600 ms, so it ends
 * invisible and offset.
 */
package com.spring.spark.newui.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.spring.spark.newui.animation.BaseAnimatorSet;

/**
 * 向右侧滑出。
 */
public class SlideRightExit extends BaseAnimatorSet {
    public SlideRightExit() {
        duration = 600;
    }

    @Override
    public void setAnimation(View target) {
        // At density 2.0 the view ends 500 px to the right.
        float distance = 250 * target.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "translationX", 0, distance),
                ObjectAnimator.ofFloat(target, "alpha", 1, 0));
    }
}
