/*
 * Full-screen popup offering two navigation choices and reporting the tapped one through a
 * Callback the caller registers. The constructor shows the window at once over the activity's
 * decor view. setCallback must therefore be called straight after construction, before the user
 * taps a row, since onClick calls it without a null check. Touches that no child row or button
 * consumes reach the root's touch listener and close the popup.
 */
package com.spring.spark.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.spring.spark.R;
import com.spring.spark.fonts.RButton;

public class NaviPopupWindow extends PopupWindow implements OnClickListener  {

    private View view = null;
    private Activity mContext;
    private LinearLayout mLayoutBaidu, mLayoutGaode;
    private RButton mBtnCancel;
    /**
     * Set only through setCallback; null until then.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public NaviPopupWindow(Activity context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popup_navi, null);
        mLayoutBaidu = (LinearLayout) view.findViewById(R.id.layout_baidu);
        mLayoutGaode = (LinearLayout) view.findViewById(R.id.layout_gaode);
        mBtnCancel = (RButton) view.findViewById(R.id.btn_cancel);
        mLayoutBaidu.setOnClickListener(this);
        mLayoutGaode.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        view.setOnClickListener(this);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        // MATCH_PARENT height makes the popup cover the whole screen, so taps outside the rows
        // land on the root view.
        setHeight(LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // Returning true consumes the event, so the root's click listener set above is not reached
        // from these touches.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        // Shown from the constructor, so callers do not call showAtLocation themselves.
        showAtLocation(mContext.getWindow().getDecorView(), 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
    public interface Callback {
        void baidu();
        void gaode();
    }
    @Override
    public void onClick(View v) {
        // Each row only forwards to the callback and leaves the popup open; cancel just dismisses.
        switch (v.getId()) {
            case R.id.layout_baidu:
            callback.baidu();
                break;
            case R.id.layout_gaode:
                callback.gaode();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}
