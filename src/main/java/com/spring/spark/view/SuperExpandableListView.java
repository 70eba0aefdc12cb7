/*
 * Makes an ExpandableListView measure to the full height of its visible groups and children, so it
 * can sit inside a scrolling parent.
 */
package com.spring.spark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 展开全部行的 ExpandableListView，用于嵌套在 ScrollView 中（购物车）。
 */
public class SuperExpandableListView extends ExpandableListView {

    public SuperExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The large AT_MOST limit, kept clear of the two mode bits, lets the list report the
        // summed height of all rows rather than one screen.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
