/*
 * Builds a horizontal row of three equal cells in code: minus, count and plus. Taps go through
 * change, which drops values outside 1..maxValue and otherwise updates the shown count and
 * notifies the listener. setValue changes the count with no callback and no range check.
 */
package com.spring.spark.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 购买数量加减器："-"、数量、"+"。最小值 1，最大值由 setMaxValue 设定；点击加减时回调 onValueChange。
 */
public class PurchaseCount extends LinearLayout {

    private final TextView tvValue;
    /**
     * Starts at 1 to match the initial "1" text of the count cell.
     */
    private int value = 1;
    /**
     * Until setMaxValue is called, the upper bound is effectively unlimited.
     */
    private int maxValue = Integer.MAX_VALUE;
    private InterfacePurchaseCount listener;

    public PurchaseCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 32 dp to pixels; on a density-2.0 screen each cell is 64 px wide.
        int width = (int) (32 * getResources().getDisplayMetrics().density);
        // Cells are added in call order, so this order sets the left-to-right layout.
        TextView tvSub = cell("-", width);
        tvValue = cell("1", width);
        tvValue.setTextColor(Color.BLACK);
        TextView tvAdd = cell("+", width);
        tvSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(value - 1);
            }
        });
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(value + 1);
            }
        });
    }

    private TextView cell(String text, int width) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.DKGRAY);
        textView.setBackgroundColor(0xfff2f2f2);
        LayoutParams params = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        params.setMargins(1, 0, 1, 0);
        addView(textView, params);
        return textView;
    }

    private void change(int newValue) {
        // Example: at value 1 with maxValue 5, minus asks for 0 and is ignored; at 5, plus asks
        // for 6 and is ignored, with no callback in either case.
        if (newValue < 1 || newValue > maxValue) {
            return;
        }
        setValue(newValue);
        if (listener != null) {
            listener.onValueChange(this, value);
        }
    }

    public void setOnValueChangeListener(InterfacePurchaseCount listener) {
        this.listener = listener;
    }

    /**
     * Lowering the maximum leaves a current value above it unchanged; only later taps are bounded.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * 设置当前数量，不触发回调。
     */
    public void setValue(int value) {
        this.value = value;
        tvValue.setText(String.valueOf(value));
    }

    public int getValue() {
        return value;
    }
}
