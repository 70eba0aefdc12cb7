/*
 * Base for dialog entrance animations: start lets the subclass fill animatorSet for the given
 * view, then plays the set.
 */
package com.spring.spark.dialog.basedialog.effects;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * 对话框动画效果的基类：子类把动画加入 animatorSet，start 时播放。
 */
public abstract class BaseEffects {

    /**
     * Duration in milliseconds, 700 unless setDuration is called first; setDuration returns this
     * so calls can be chained.
     */
    protected long mDuration = 700;
    protected AnimatorSet animatorSet = new AnimatorSet();

    protected abstract void setupAnimation(View view);

    public void start(View view) {
        setupAnimation(view);
        animatorSet.start();
    }

    public BaseEffects setDuration(long duration) {
        this.mDuration = duration;
        return this;
    }
}
