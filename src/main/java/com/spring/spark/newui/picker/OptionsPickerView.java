/*
 * Builds a dialog anchored to the bottom of the screen with three NumberPicker columns for a
 * three-level cascading choice. Builder collects the title and style settings, and build() creates
 * the views. setPicker then fills the columns from nested lists, and value-change listeners refill
 * the lower columns from those stored lists whenever an upper column moves. Submit reports the
 * three selected indices to the listener and dismisses the dialog; cancel only dismisses it.
 * setPicker must run before the wheels are moved, because the listeners read options2 and
 * options3.
 */
package com.spring.spark.newui.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.spring.spark.newui.picker.listener.IPickerViewData;

import java.util.List;

/**
 * 三级联动选择器（省市区），从屏幕底部弹出：三个 NumberPicker，第二、三列随上一列的选择而变化；
 * 点击确定把三列的下标回调给 OnOptionsSelectListener 并关闭，点击取消直接关闭。
 */
public class OptionsPickerView {

    private final Dialog dialog;
    private final LinearLayout content;
    private final NumberPicker wheel1, wheel2, wheel3;
    /**
     * Second-column lists per first-column index: when the first column shows i, options2.get(i)
     * fills the second column.
     */
    private List<? extends List<?>> options2;
    /**
     * Third-column lists indexed by the first-column index and then the second:
     * options3.get(i).get(j) fills the third column.
     */
    private List<? extends List<? extends List<?>>> options3;
    private OnOptionsSelectListener listener;

    private OptionsPickerView(Builder builder) {
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button btnCancel = new Button(context);
        btnCancel.setText("取消");
        TextView tvTitle = new TextView(context);
        tvTitle.setText(builder.titleText);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.BLACK);
        final Button btnSubmit = new Button(context);
        btnSubmit.setText("确定");
        bar.addView(btnCancel);
        // Zero width with weight 1 lets the title take the space left between the two buttons.
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnSubmit);
        content.addView(bar);

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        // The divider is 1 pixel high, not 1dp.
        content.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setPadding(pad, pad, pad, pad);
        wheel1 = wheel(context, wheels, builder);
        wheel2 = wheel(context, wheels, builder);
        wheel3 = wheel(context, wheels, builder);
        content.addView(wheels);

        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Both lower columns go back to their first entry. fill selects 0 in the second
                // column, so the third column must show group 0 of the new first-column choice.
                // Example: moving the first wheel to 2 shows options2.get(2) and
                // options3.get(2).get(0).
                fill(wheel2, options2.get(newVal));
                fill(wheel3, options3.get(newVal).get(0));
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The first column's current value picks the outer list, and this column's new
                // value picks the inner one.
                fill(wheel3, options3.get(wheel1.getValue()).get(newVal));
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // A transparent window background, bottom gravity and full width make the content sit
        // flush along the bottom edge of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The submit button itself is passed as the View argument.
                    listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), btnSubmit);
                }
                dialog.dismiss();
            }
        });
    }

    private static NumberPicker wheel(Context context, LinearLayout parent, Builder builder) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's embedded text field from taking focus, so
        // values are chosen by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 文字颜色、大小的设置方法从 API 29 起才有
            picker.setTextColor(builder.textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        // Zero width and equal weight give the three columns equal shares of the row.
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * 用 items 的文字（IPickerViewData.getPickerViewText() 或 toString()）替换一列的内容，并选中第一项。
     */
    private static void fill(NumberPicker picker, List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // The old labels are cleared before the range changes. Otherwise NumberPicker can look
        // past the end of a shorter label array still attached to it. For example, growing from 3
        // labels to 10 while the last label is selected makes the wheel look up a neighbour at
        // index 3.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // items must not be empty: an empty list gives setMaxValue(-1), which NumberPicker rejects
        // with an exception.
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
    }

    public void setOnPickerListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the two lower lists for the listeners and shows the first entries: options1 in the
     * first column, options2.get(0) in the second and options3.get(0).get(0) in the third.
     * options2 and options3 need one entry per options1 item, and each options3 group needs one
     * inner list per item of the matching options2 list.
     */
    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        fill(wheel1, options1);
        fill(wheel2, options2.get(0));
        fill(wheel3, options3.get(0).get(0));
    }

    /**
     * The dialog is shown before the animation starts on its content; the animation resource is
     * the one picked for Gravity.BOTTOM, matching the window's gravity.
     */
    public void show() {
        dialog.show();
        content.startAnimation(AnimationUtils.loadAnimation(content.getContext(),
                PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
    }

    public interface OnOptionsSelectListener {
        /**
         * The three indices are zero-based positions in options1, options2.get(options1) and
         * options3.get(options1).get(options2).
         */
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * 选择器的属性设置。
     */
    public static class Builder {
        private final Context context;
        /**
         * These defaults apply when the matching setter is not called; contentTextSize is in sp
         * and is converted to pixels in wheel().
         */
        private String titleText = "";
        private int dividerColor = Color.LTGRAY;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize = 18;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
