/*
 * Entrance animation that spins a view through three full turns while it grows from a tenth of its
 * size and fades in.
 */
package com.spring.spark.newui.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class NewsPaperEnter extends BaseAnimatorSet{
    @Override
    public void setAnimation(View target) {
        float scaleStart = 0.1f;
        float scaleMid = 0.5f;
        float one = 1f;
        float zero = 0.0f;

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", scaleStart,scaleMid,one),
                ObjectAnimator.ofFloat(target, "scaleY", scaleStart,scaleMid,one),
                ObjectAnimator.ofFloat(target, "alpha", zero,one),
                ObjectAnimator.ofFloat(target, "rotation", 1080,720f,360f,zero));
    }
}
