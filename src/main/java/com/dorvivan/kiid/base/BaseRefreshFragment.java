/*
 * Wraps a subclass's content in a swipe-to-refresh container, with optional top and footer slots
 * and a reload view, all taken from one shared layout. The layout is inflated in onCreate, so a
 * subclass may call setContentView only after super.onCreate. setContentView puts the subclass
 * view inside the swipe container and then passes the whole root to the base class. A swipe or
 * autoRefresh triggers onRefreshBegin, and the subclass stops the spinner through refreshComplete.
 */
package com.dorvivan.kiid.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.view.CustomSwipeToRefresh;
import com.dorvivan.kiid.view.ReloadView;

public abstract class BaseRefreshFragment extends BaseFragment {


    private CustomSwipeToRefresh mCvCustomSwipeToRefresh;

    private FrameLayout mFlTop;
    private FrameLayout mFlFooter;
    private ReloadView mReloadView;
    /**
     * 根View
     */
    private View mRootContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Inflated with no parent in onCreate, before any view hierarchy exists, so every later
        // method relies on these fields being set here.
        mRootContainer = View.inflate(getActivity(), R.layout.fm_base_refresh, null);
        mCvCustomSwipeToRefresh = (CustomSwipeToRefresh) ButterKnife.findById(mRootContainer,
                R.id.cv_customSwipeToRefresh);
        mFlTop = (FrameLayout) ButterKnife.findById(mRootContainer, R.id.fl_topContainer);
        mFlFooter = (FrameLayout) ButterKnife.findById(mRootContainer, R.id.fl_bottomContainer);
        mReloadView = (ReloadView) ButterKnife.findById(mRootContainer, R.id.load_view);

        mCvCustomSwipeToRefresh.setColorSchemeColors(Color.parseColor("#FF5000"), Color.RED,
                Color.YELLOW, Color.GREEN);  // 设置进度动画的颜色

        // 设置下拉刷新的监听
        mCvCustomSwipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                onRefreshBegin(mCvCustomSwipeToRefresh);
            }
        });
    }

    @Override
    protected void setContentView(int layoutResID) {
        // The layout is inflated without a parent, so its root loses its XML layout params, and
        // the View overload supplies MATCH_PARENT in their place.
        setContentView(View.inflate(getActivity(), layoutResID, null));
    }

    @Override
    protected void setContentView(View view) {
        // The content goes into the swipe container before the root is handed to the base class,
        // so the root already holds it when attached.
        mCvCustomSwipeToRefresh.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(mRootContainer);
        setReloadView(mReloadView);
    }


    /**
     * 设置可下拉刷新的子View
     */
    protected void setRefreshView(int... layoutResIDs) {
        mCvCustomSwipeToRefresh.setSwipeableChildren(layoutResIDs);
    }

    /**
     * 添加头部View
     *
     * @param layoutResID 布局ID
     */
    protected void addTopView(int layoutResID) {
        addTopView(LayoutInflater.from(getActivity()).inflate(layoutResID, null));
    }

    protected void addTopView(View v) {
        // A null view is ignored, and the slot is made visible only once it holds a view.
        if (v != null) {
            mFlTop.addView(v);
            mFlTop.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 添加尾部View
     *
     * @param layoutResID 布局ID
     */
    protected void addFooterView(int layoutResID) {
        addFooterView(LayoutInflater.from(getActivity()).inflate(layoutResID, null));
    }

    /**
     * 添加尾部View
     */
    protected void addFooterView(View v) {
        if (v != null) {
            mFlFooter.addView(v);
            mFlFooter.setVisibility(View.VISIBLE);
        }
    }


    public void setRefreshEnabled(boolean flag) {
        // A disabled SwipeRefreshLayout ignores the pull gesture, and isCanRefresh reports this
        // same enabled flag.
        mCvCustomSwipeToRefresh.setEnabled(flag);
    }

    public boolean isCanRefresh() {
        return mCvCustomSwipeToRefresh.isEnabled();
    }

    /**
     * Called from the swipe listener and from autoRefresh, and the spinner keeps running until the
     * subclass calls refreshComplete.
     */
    protected abstract void onRefreshBegin(CustomSwipeToRefresh swipeToRefresh);

    protected void autoRefresh() {

        //显示出刷新进度条
        mCvCustomSwipeToRefresh.setRefreshing(true);
        // The Handler uses the calling thread's looper, so call this on the main thread; the
        // spinner shows at once and onRefreshBegin runs 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefreshBegin(mCvCustomSwipeToRefresh);
            }
        }, 1000);
    }


    protected void refreshComplete() {
        mCvCustomSwipeToRefresh.setRefreshing(false);
    }

    protected boolean isRefreshing() {
        return mCvCustomSwipeToRefresh.isRefreshing();
    }
}
