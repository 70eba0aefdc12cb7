/*
 * Shakes a view sideways by animating translationX over an inherited one-second duration.
 */
package com.spring.spark.newui.animation.Attention;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.CycleInterpolator;

import com.spring.spark.newui.animation.BaseAnimatorSet;

public class ShakeHorizontal extends BaseAnimatorSet{
    public ShakeHorizontal(){
        duration=1000;
    }

    @Override
    public void setAnimation(View target) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationX", -10, 10);
        // CycleInterpolator(5) turns progress into five sine cycles between -1 and 1. Applied to
        // the -10 to 10 range, the value swings from -30 to 10 and ends back at -10.
        objectAnimator.setInterpolator(new CycleInterpolator(5));
        animatorSet.playTogether(objectAnimator);
    }
}
