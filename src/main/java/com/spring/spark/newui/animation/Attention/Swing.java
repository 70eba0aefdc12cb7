/*
 * Swings a view about its pivot for one second, with rotation easing from 10 degrees down to 0.
 */
package com.spring.spark.newui.animation.Attention;

import android.animation.ObjectAnimator;
import android.view.View;

import com.spring.spark.newui.animation.BaseAnimatorSet;

public class Swing extends BaseAnimatorSet{
    public Swing(){
        duration=1000;
    }

    @Override
    public void setAnimation(View target) {
        // Eight equally spaced keyframes give seven segments. Alpha stays at 1 throughout, while
        // rotation alternates 10, 6 and 3 degrees each way before settling at 0.
        animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha",
                1,1,1,1,1,1,1,1),
                ObjectAnimator.ofFloat(target, "rotation",
                        0,10f,-10f,6f,-6f,3f,-3f,0f));
    }
}
