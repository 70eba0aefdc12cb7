/*
 * Passes only the new vertical offset to a single listener on each scroll change; a later
 * registration replaces the earlier one.
 */
package com.spring.spark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时把当前 scrollY 回调给监听者的 ScrollView（商品详情用它渐变标题栏）。
 */
public class GradientScrollView extends ScrollView {

    private onScrollChangedListener listener;

    public GradientScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Despite the add prefix, this keeps one listener; passing null stops the callbacks.
     */
    public void addOnScrollChangedListener(onScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The ScrollView's own handling runs first, and only then does the listener see the
        // offset.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(t);
        }
    }

    public interface onScrollChangedListener {
        void onScrollChanged(int y);
    }
}
