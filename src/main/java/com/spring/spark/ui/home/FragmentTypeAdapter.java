/*
 * Supplies one fragment per tab page from a fixed list; each page is titled by the matching entry
 * in a parallel list of category entries.
 */
package com.spring.spark.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.spring.spark.entity.TablayoutTitleEntity;

import java.util.List;

/**
 * Category tab pages: fragment i is shown under the category name of titles.get(i).
 */
public class FragmentTypeAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<TablayoutTitleEntity> titles;

    public FragmentTypeAdapter(FragmentManager fm, List<Fragment> fragments, List<TablayoutTitleEntity> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the page's fragment is not already held by the
        // FragmentManager.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so titles must have at least as many entries,
        // or getPageTitle throws for the extra pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getCategoryName();
    }
}
