/*
 * Fades a view from fully transparent to fully opaque.
 */
package com.spring.spark.dialog.basedialog.effects;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 淡入效果（Effectstype.Fadein）。
 */
public class FadeIn extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // Reads mDuration here, at setup time, so setDuration has an effect only if it is called
        // before start.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration));
    }
}
