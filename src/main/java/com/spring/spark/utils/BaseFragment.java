/*
 * Stores the visibility hint the framework passes in and calls lazyLoad on every switch to
 * visible. A page shown repeatedly therefore loads repeatedly unless the subclass guards against
 * it.
 */
package com.spring.spark.utils;

import android.support.v4.app.Fragment;

/**
 * ViewPager 标签页的懒加载基类：页面对用户可见时才调用 lazyLoad()。
 * 子类在 onCreateView 里也会调用一次 lazyLoad()，自行判断视图是否就绪。
 */
public abstract class BaseFragment extends Fragment {

    /** 当前是否对用户可见 */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /** 加载数据 */
    protected abstract void lazyLoad();
}
