/*
 * Entrance animation lasting 700 ms that fades a view in while its scale grows from half size,
 * overshoots and settles.
 */
package com.spring.spark.newui.animation.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.spring.spark.newui.animation.BaseAnimatorSet;

public class BounceEnter extends BaseAnimatorSet{
    public BounceEnter(){
        duration=700;
    }

    @Override
    public void setAnimation(final View target) {
                // Each set of four values spans three equal segments. Alpha reaches 1 after the
                // first third, and scale goes 0.5, 1.05, 0.95, then 1.
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(target, "alpha", 0, 1,1,1),
                        ObjectAnimator.ofFloat(target, "scaleX", 0.5f,1.05f,0.95f,1),
                        ObjectAnimator.ofFloat(target, "scaleY", 0.5f,1.05f,0.95f,1)
                );
    }
}
