/*
 * Decorates a RecyclerView grid. getItemOffsets reserves size pixels to the right of and below
 * every item, and onDraw fills those gaps with one light grey paint beneath the items.
 */
package com.spring.spark.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：在每个条目的右边和下边留出并画出 size 像素宽的浅灰色线。
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint();

    public GridDivider(int size) {
        this.size = size;
        paint.setColor(0xffeeeeee);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs size pixels past the bottom so the corner where two lines meet
            // is filled. For example, with size 2 and a child whose right is 100 and bottom is 50,
            // it paints x 100–102 down to y 52.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }
}
