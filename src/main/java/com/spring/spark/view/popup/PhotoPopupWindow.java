/*
 * Inflates a three-button sheet and shows it at the bottom of the anchor's window inside the
 * constructor, so the callback can only be set once the sheet is already visible. Every button
 * first dismisses the sheet; camera and album then call the matching Callback method, while cancel
 * only dismisses.
 */
package com.spring.spark.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.spring.spark.R;

/**
 * 头像来源选择：拍照 / 相册 / 取消。构造时即在底部弹出。
 */
public class PhotoPopupWindow extends PopupWindow implements View.OnClickListener {

    private Callback callback;

    public PhotoPopupWindow(Activity context, View anchor) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_photo, null);
        view.findViewById(R.id.btn_photo_camera).setOnClickListener(this);
        view.findViewById(R.id.btn_photo_album).setOnClickListener(this);
        view.findViewById(R.id.btn_photo_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        // A background is what lets a touch outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The anchor only supplies the window; Gravity.BOTTOM with zero offsets pins the sheet to
        // the bottom edge.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void camera();

        void photo();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.btn_photo_camera:
                // callback is used without a null check, so setCallback must be called before the
                // camera or album button is tapped.
                callback.camera();
                break;
            case R.id.btn_photo_album:
                callback.photo();
                break;
            default:
                break;
        }
    }
}
