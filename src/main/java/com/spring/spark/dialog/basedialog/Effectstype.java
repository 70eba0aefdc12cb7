/*
 * Enum of dialog entrance effects; each value hands out its own animation object.
 */
package com.spring.spark.dialog.basedialog;

import com.spring.spark.dialog.basedialog.effects.BaseEffects;
import com.spring.spark.dialog.basedialog.effects.FadeIn;

/**
 * 对话框出现时的动画效果。
 */
public enum Effectstype {

    Fadein;

    /**
     * 每次返回一个新的效果实例。
     */
    public BaseEffects getAnimator() {
        // Creates a new FadeIn on every call because each instance owns its own AnimatorSet.
        return new FadeIn();
    }
}
