/*
 * Shakes a view up and down by animating translationY over an inherited one-second duration.
 */
package com.spring.spark.newui.animation.Attention;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.CycleInterpolator;

import com.spring.spark.newui.animation.BaseAnimatorSet;

public class ShakeVertical extends BaseAnimatorSet{
    public ShakeVertical(){
        duration=1000;
    }

    @Override
    public void setAnimation(View target) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationY", -10, 10);
        // Five sine cycles give fractions from -1 to 1 over the -10 to 10 range. The offset
        // therefore spans -30 to 10 and finishes at -10.
        objectAnimator.setInterpolator(new CycleInterpolator(5));
        animatorSet.playTogether(objectAnimator);
    }
}
