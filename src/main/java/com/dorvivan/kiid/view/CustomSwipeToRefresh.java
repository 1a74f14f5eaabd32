/*
 * Lets the pull gesture depend on several chosen child views instead of the single default target.
 */
package com.dorvivan.kiid.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新。可以指定判断能否下拉的子View：只要有一个显示着的子View已滚到顶，就可以下拉。
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    private View[] mSwipeableChildren;

    public CustomSwipeToRefresh(Context context) {
        super(context);
    }

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeableChildren(int... ids) {
        // Looks the views up at call time, so call it once the children are inflated. Ids that are
        // not found become null and are skipped.
        mSwipeableChildren = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            mSwipeableChildren[i] = findViewById(ids[i]);
        }
    }

    @Override
    public boolean canChildScrollUp() {
        if (mSwipeableChildren == null || mSwipeableChildren.length == 0) {
            return super.canChildScrollUp();
        }
        for (View view : mSwipeableChildren) {
            // One shown view at its top is enough: with a hidden list and a visible list at its
            // top, this returns false and the pull can start.
            if (view != null && view.isShown() && !view.canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }
}
