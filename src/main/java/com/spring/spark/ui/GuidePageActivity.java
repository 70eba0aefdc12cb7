/*
 * Shows a three-page swipe guide with a row of dot indicators, then opens MainActivity when the
 * start area is tapped after the last page has been built. initView builds the page views and the
 * dots and installs GuidePageAdapter and GuidePageChangeListener on the pager. The adapter reads
 * _pagerlist and the listener reads _imageViews, both filled in initView, so initView must finish
 * before the pager asks for pages. A second back press within two seconds of the first ends the
 * process.
 */
package com.spring.spark.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;

import java.util.ArrayList;

public class GuidePageActivity extends BaseActivity {
    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    private ViewPager _viewpager; // 用来放置界面切换
    private ViewGroup _group; // 装条目的总布局
    private ArrayList<View> _pagerlist; // 装条目的集合
    private ImageView[] _imageViews; // 装条目中填充的图片
    private ImageView image; // 预实例化小圆点
    private ViewGroup _viewPonits;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always lands in the toast branch.
     */
    private long exitTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        initView();
    }

    @Override
    public void initView() {
        // Swipe-back is turned off and false is passed to BaseApplication.setIsFirst before any
        // view is built.
        setSwipeBackEnable(false);
        BaseApplication.setIsFirst(false);
        LayoutInflater inflater = getLayoutInflater();
        _pagerlist = new ArrayList<View>();
        _pagerlist.add(inflater.inflate(R.layout.guide_startpage1, null));
        _pagerlist.add(inflater.inflate(R.layout.guide_startpage2, null));
        _pagerlist.add(inflater.inflate(R.layout.guide_startpage3, null));
        // One dot per page, so the dot array length always equals the page count, three here.
        _imageViews = new ImageView[_pagerlist.size()];
        // activity_start is inflated a second time into _group, and this copy becomes the content
        // at setContentView(_group); the dot row and the pager must therefore be looked up in
        // _group, not through the activity.
        _group = (ViewGroup) inflater.inflate(R.layout.activity_start, null);
        _viewPonits = (ViewGroup) _group.findViewById(R.id.icon_circle);
        _viewpager = (ViewPager) _group.findViewById(R.id.guidePages);
        for (int i = 0; i < _imageViews.length; i++) {
            image = new ImageView(this);
            // Each dot is 20x20 px with 20 px side margins; only the first dot starts focused, to
            // match page 0.
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(20, 20);
            layout.setMargins(20, 0, 20, 0);
            image.setLayoutParams(layout);
            _imageViews[i] = image;
            if (i == 0) {
                _imageViews[i].setBackgroundResource(R.drawable.dot_focus);
            } else {
                _imageViews[i].setBackgroundResource(R.drawable.dot_blur);
            }
            _viewPonits.addView(_imageViews[i]);
        }
        setContentView(_group);
        // Adapter and listener are attached only after all dots exist, because onPageSelected
        // indexes _imageViews by page position.
        _viewpager.setAdapter(new GuidePageAdapter());
        _viewpager.addOnPageChangeListener(new GuidePageChangeListener());
    }


    /*
     * 由于界面切换有几种方式，可用三个函数来完成界面切换 1. void setCurrentItem (int item)
     * 没有动画效果的跳转到第几个item条目。 2. void setCurrentItem (int item, boolean smoothScroll)
     * 设置当前条目索引,是否有时间效果。 3. protected void onPageSelected (int position)
     * 选中指定条目的回调函数。
     */
    class GuidePageAdapter extends PagerAdapter {

        /**
         * The page count comes straight from _pagerlist, so a layout added there adds a page and,
         * through the array sizing in initView, a dot.
         */
        @Override
        public int getCount() {
            return _pagerlist.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // A page is matched by the View itself, because instantiateItem returns the same view
            // it added to the pager.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(_pagerlist.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(_pagerlist.get(position));
            // 跳转
            if (position == 2) {
                // The click handler is set only when position 2, the third page, is instantiated;
                // the lookup runs on the ViewPager after that page is added. A tap opens
                // MainActivity and finishes this activity, so back does not return to the guide.
                LinearLayout layout = (LinearLayout) container.findViewById(R.id.layout_guid_start);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNewActivity(MainActivity.class);
                        finish();
                    }
                });
            }
            return _pagerlist.get(position);
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public void startUpdate(View arg0) {

        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            super.restoreState(state, loader);
        }

        @Override
        public Parcelable saveState() {
            return super.saveState();
        }
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            for (int i = 0; i < _imageViews.length; i++) {
                // On every pass the selected dot is set to focus and each other index to blur; for
                // example, selecting page 1 of 3 leaves dot 1 focused and dots 0 and 2 blurred.
                _imageViews[arg0].setBackgroundResource(R.drawable.dot_focus);
                if (arg0 != i) {
                    _imageViews[i].setBackgroundResource(R.drawable.dot_blur);
                }
            }
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = true;
        // Back key-down is consumed here. If more than 2000 ms have passed since exitTime, a toast
        // asks for another press and exitTime is reset; otherwise the activity finishes and
        // System.exit(0) runs. Presses at t and t+1500 exit, while presses at t and t+2500 only
        // show the toast twice. Other keys and back key-up go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                displayToast("再按一次退出程序", Constant.WARNING_CODE);
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }
}
