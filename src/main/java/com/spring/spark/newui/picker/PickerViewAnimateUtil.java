/*
 * Maps a picker's gravity to its slide-in or slide-out animation resource; bottom is the only
 * supported gravity.
 */
package com.spring.spark.newui.picker;

import android.view.Gravity;

import com.spring.spark.newui.R;

public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    /**
     * 获取动画资源，不支持的位置返回 -1
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Any gravity other than BOTTOM, including combined flags, falls through to INVALID (-1),
        // so callers must check before using the resource.
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
            default:
                return INVALID;
        }
    }
}
