/*
 * start turns each item of the image list into a page view through the loader, adds a matching dot
 * to the indicator, installs an adapter over those pages and schedules auto-advance. The setters
 * only store values, so setImages and setImageLoader must come before start, which reads both. The
 * runnable is cancelled and rescheduled on attach, cancelled on detach, and re-posts itself while
 * more than one page exists, so one chain runs at a time.
 */
package com.spring.spark.newui.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 显示图片（由 ImageLoaderInterface 创建和加载），底部圆点指示器和可选的弧形遮罩；
 * 挂在窗口上时每隔几秒自动翻页。点击回调的 position 是图片列表的下标（从 0 开始）。
 */
public class Banner extends FrameLayout {

    private static final long DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final View arcView;
    /**
     * Bound to the main looper so the runnable can change views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Page views are created once per start and reused by the adapter rather than rebuilt per
     * position.
     */
    private final List<View> pages = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // With zero or one page the chain stops and is not re-posted.
            if (pages.size() > 1) {
                // Wraps to the first page: with 3 pages, index 2 becomes (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                handler.postDelayed(this, DELAY);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        int pad = (int) (8 * density);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // 弧形遮罩：底部露出上半部分的白色椭圆
        arcView = new View(context);
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(Color.WHITE);
        arcView.setBackground(oval);
        // The oval is 24dp tall and pushed 12dp below the bottom edge, so only its upper half
        // shows; at density 2.0 that is 48 px high with a -24 px margin.
        LayoutParams arcParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (24 * density), Gravity.BOTTOM);
        arcParams.bottomMargin = (int) (-12 * density);
        arcView.setVisibility(GONE);
        addView(arcView, arcParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    // Selected dot fully opaque, others at 0.4, matching the starting alphas set
                    // in start.
                    indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
                }
            }
        });
    }

    /**
     * Stores the list reference only; nothing is rebuilt until start runs.
     */
    public Banner setImages(List<?> imageUrls) {
        this.images = imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        indicator.setPadding(left, top, right, bottom);
    }

    public void setCustomerArcViewVisible(boolean visible) {
        arcView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 按当前图片列表重建页面和指示器，并开始自动播放。
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        // Clearing first lets start run again with a new list without duplicate pages or dots.
        pages.clear();
        indicator.removeAllViews();
        // Dot diameter of 6dp, for example 18 px at density 3.0, with half that as margin on each
        // side.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            // Throws NullPointerException if no loader was set.
            View page = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(i), page);
            // Final copy of the loop index so each click reports its own zero-based position.
            final int index = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(index);
                    }
                }
            });
            pages.add(page);

            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.WHITE);
            dot.setBackground(circle);
            dot.setAlpha(i == 0 ? 1f : 0.4f);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
            dotParams.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, dotParams);
        }
        // A new adapter each time so the pager reads the rebuilt page list; getCount follows
        // pages.size().
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the cached view for this position; destroyItem removes the same object, so
                // views move in and out of the container without being recreated.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Cancel any pending step before scheduling so repeated start calls do not stack chains.
        handler.removeCallbacks(autoPlay);
        // When not yet attached, onAttachedToWindow schedules the first step instead.
        if (isAttachedToWindow()) {
            handler.postDelayed(autoPlay, DELAY);
        }
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a single chain if start already posted one.
        handler.removeCallbacks(autoPlay);
        handler.postDelayed(autoPlay, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the chain so no page changes run while detached.
        handler.removeCallbacks(autoPlay);
    }
}
