/*
 * Pull-to-refresh header for the cube-views PtrFrameLayout. It inflates its own layout once at
 * construction. As the frame reports lifecycle callbacks and pull position, it updates a title, a
 * timestamp and a progress bar. An optional outside view, passed in through setView, is hidden
 * once the header has been pulled more than a few pixels.
 */
package com.spring.spark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.spring.spark.R;
import com.spring.spark.utils.DateUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.Date;

/**
 * 下拉刷新头
 *
 */

public class LoadingHeader extends FrameLayout implements PtrUIHandler {
    private View view;
    private LinearLayout layoutRefreshTitle;
    private TextView tvRefreshTitle;
    private TextView tvRefreshTime;
    private ImageView imgRefreshHead;
    private ProgressBar progressRefresh;
    /**
     * Optional view whose visibility follows the pull position; it stays null and untouched unless
     * setView is called.
     */
    private View addview;

    public LoadingHeader(Context context) {
        this(context, null);
    }

    public void setView(View v) {
        this.addview = v;
    }

    public LoadingHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs once per instance.
     */
    public LoadingHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 加载布局
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_loading_header, this, false);
        // The layout is inflated with attachToRoot false so that its root is returned for these
        // lookups; addView below then attaches it.
        layoutRefreshTitle = (LinearLayout) view.findViewById(R.id.layout_refresh_title);
        tvRefreshTitle = (TextView) view.findViewById(R.id.tv_refresh_title);
        tvRefreshTime = (TextView) view.findViewById(R.id.tv_refresh_time);
        imgRefreshHead = (ImageView) view.findViewById(R.id.img_refresh_head);
        progressRefresh = (ProgressBar) view.findViewById(R.id.progress_refresh);
        addView(view);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        tvRefreshTitle.setText("重新刷新...");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tvRefreshTitle.setText("准备刷新...");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tvRefreshTitle.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        tvRefreshTitle.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator mPtrIndicator) {
        // The frame's refresh threshold decides which hint to show when compared with the current
        // offset.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = mPtrIndicator.getCurrentPosY();
        final int lastPos = mPtrIndicator.getLastPosY();
        if (addview != null) {
            // A previous offset above 5 hides the outside view: lastPos 6 hides it, while 5 or
            // less shows it.
            if (lastPos > 5) {
                addview.setVisibility(View.GONE);
            } else {
                addview.setVisibility(View.VISIBLE);
            }
        }
        // At exactly the threshold neither branch runs, so the texts keep their last values.
        if (currentPos < mOffsetToRefresh) {
            //未到达刷新位置
            if (status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                tvRefreshTitle.setText("下拉刷新...");
                // The timestamp is reset to the current time on every position change while in the
                // prepare state.
                tvRefreshTime.setText(DateUtil.getDateTimeString(new Date()));
                progressRefresh.setVisibility(View.VISIBLE);
            }
        } else if (currentPos > mOffsetToRefresh) {
            //已到达刷新位置
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                tvRefreshTitle.setText("释放刷新...");
                tvRefreshTime.setText(DateUtil.getDateTimeString(new Date()));
                progressRefresh.setVisibility(View.INVISIBLE);
            }
        }
    }
}
