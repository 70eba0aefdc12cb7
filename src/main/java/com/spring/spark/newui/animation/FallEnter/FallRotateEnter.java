/*
 * Entrance animation that shrinks a view from double size, turns it back from 45 degrees and fades
 * it in.
 */
package com.spring.spark.newui.animation.FallEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.spring.spark.newui.animation.BaseAnimatorSet;

public class FallRotateEnter extends BaseAnimatorSet{
    @Override
    public void setAnimation(View target) {

        // No per-animator duration is set, so timing comes only from how the inherited animatorSet
        // is configured.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 2f,1.5f,1f),
                ObjectAnimator.ofFloat(target, "scaleY", 2f,1.5f,1f),
                ObjectAnimator.ofFloat(target, "rotation", 45f,0f),
                ObjectAnimator.ofFloat(target, "alpha", 0,1)
        );

    }
}
