/*
 * Resets a view, lets a subclass add animators to a fresh set, then applies the duration and
 * starts it.
 */
package com.spring.spark.newui.animation;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * 视图动画基类：子类在 setAnimation 中把动画加入 animatorSet，playOn 复位视图后播放。
 */
public abstract class BaseAnimatorSet {

    /**
     * Milliseconds; subclass constructors overwrite it.
     */
    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();

    public abstract void setAnimation(View view);

    public void playOn(View view) {
        // 新建动画集，避免之前 setAnimation 加入的动画重复播放
        animatorSet = new AnimatorSet();
        // Reset first so a view left moved or faded by a previous run starts from rest.
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
