/*
 * Feeds a fixed list of fragments to a pager and names each tab from a parallel list of titles.
 * The page count comes from the fragment list alone, so a shorter title list fails in getPageTitle
 * and extra titles go unused; both lists are stored as passed in.
 */
package com.dorvivan.kiid.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorvivan.kiid.base.BaseFragment;

import java.util.List;

/**
 * Pages over fragments, titling page i with titles.get(i); both lists must be the same size.
 */
public class TabAdapter extends FragmentPagerAdapter {
    private List<String> mTitles;
    private List<BaseFragment> mFragments;

    public TabAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
