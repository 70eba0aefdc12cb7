package com.spring.spark.newui.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 购物车页面外层的 ScrollView。
 */
public class SuspendScrollView extends ScrollView {

    /**
     * Has only the XML-inflation constructor, so it cannot be built in code from a Context alone.
     */
    public SuspendScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
