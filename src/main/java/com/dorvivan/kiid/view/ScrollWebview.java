/*
 * A WebView that passes each change of its scroll offsets to one optional listener. The parent's
 * handling runs first, and only the new horizontal and vertical offsets are forwarded; the old
 * ones are dropped.
 */
package com.dorvivan.kiid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 能通知滚动位置的WebView
 */
public class ScrollWebview extends WebView {

    private ScrollViewListener mScrollViewListener;

    public ScrollWebview(Context context) {
        super(context);
    }

    public ScrollWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling behaves as in a plain WebView.
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(l, t);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(int x, int y);
    }
}
