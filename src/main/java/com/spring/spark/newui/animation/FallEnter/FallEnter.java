/*
 * Entrance animation that shrinks a view from double size to normal while it fades in from
 * transparent.
 */
package com.spring.spark.newui.animation.FallEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.spring.spark.newui.animation.BaseAnimatorSet;

public class FallEnter extends BaseAnimatorSet{
    @Override
    public void setAnimation(View target) {
        // Each child takes the inherited duration as it stands when setAnimation is called. A
        // later change to duration does not reach animators that were already built.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 2f,1.5f,1f)
                        .setDuration(duration),
                ObjectAnimator.ofFloat(target, "scaleY", 2f,1.5f,1f)
                        .setDuration(duration),
                ObjectAnimator.ofFloat(target, "alpha", 0f,1f)
                        .setDuration(duration)
        );

    }
}
