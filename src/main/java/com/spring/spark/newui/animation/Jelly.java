/*
 * Entrance animation lasting 700 ms that grows a view from 0.3 scale with a small wobble while it
 * fades in.
 */
package com.spring.spark.newui.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class Jelly extends BaseAnimatorSet{
    public Jelly(){
        duration=700;
    }
    @Override
    public void setAnimation(View target) {
        // Scale rises to 0.9, dips to 0.8, returns to 0.9 and ends at 1 over five equal segments.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 0.3f,0.5f,0.9f,0.8f,0.9f,1f),
                ObjectAnimator.ofFloat(target, "scaleY", 0.3f,0.5f,0.9f,0.8f,0.9f,1f),
                ObjectAnimator.ofFloat(target, "alpha", 0.2f,1)
        );
    }
}
