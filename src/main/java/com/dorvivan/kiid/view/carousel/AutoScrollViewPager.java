/*
 * Pages forward on a main-thread Handler: each MSG_SCROLL message turns one page and queues the
 * next after interval, so the loop runs until its message is removed. startAutoScroll and
 * stopAutoScroll only add and remove that message, and leaving the window stops it.
 */
package com.dorvivan.kiid.view.carousel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 每隔interval毫秒自动翻到下一页，到最后一页后回到第一页
 */
public class AutoScrollViewPager extends ViewPager {

    private static final int MSG_SCROLL = 0;

    private long interval = 3000;
    private Handler mHandler;

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                scrollOnce();
                // The next message is queued even when no page turns, so an adapter set later
                // still scrolls. A new interval takes effect from the next message.
                sendEmptyMessageDelayed(MSG_SCROLL, interval);
            }
        };
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from running two loops at once.
        mHandler.removeMessages(MSG_SCROLL);
        mHandler.sendEmptyMessageDelayed(MSG_SCROLL, interval);
    }

    public void stopAutoScroll() {
        mHandler.removeMessages(MSG_SCROLL);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            // With three pages the order is 0, 1, 2, then a jump back to 0 without animation.
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
