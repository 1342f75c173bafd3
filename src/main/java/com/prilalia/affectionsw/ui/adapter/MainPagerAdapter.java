/*
 * Supplies a list of fragments to a ViewPager, one page for each list entry, in list order.
 * Because getItemPosition returns POSITION_NONE, a data-set change makes the pager drop its pages
 * and request them again from the same list.
 */
package com.prilalia.affectionsw.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.prilalia.affectionsw.ui.base.BaseFragment;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so getCount and getItem read the caller's list directly.
     */
    private List<BaseFragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // Lets pages be rebuilt whenever the adapter is notified of changes
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
