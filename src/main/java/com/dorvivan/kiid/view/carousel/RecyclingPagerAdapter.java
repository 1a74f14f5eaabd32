/*
 * Keeps pages that ViewPager destroys in a pool and hands the latest one back to getView as
 * convertView, so a subclass can rebind it instead of making a new one. Each page object is the
 * view itself, which is what isViewFromObject compares.
 */
package com.dorvivan.kiid.view.carousel;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 像ListView的Adapter一样复用页面View：移除的页面留着，下一次getView时作为convertView传入
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private List<View> mRecycledViews = new ArrayList<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pool is used last in, first out; when it is empty, getView gets null and must make a
        // view.
        View convertView = mRecycledViews.isEmpty() ? null : mRecycledViews.remove(mRecycledViews.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        mRecycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);
}
