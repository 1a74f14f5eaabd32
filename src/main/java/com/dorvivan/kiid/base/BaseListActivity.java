/*
 * Builds a pull-to-refresh list screen where subclasses only fetch pages and build rows. onCreate
 * sets the shared layout and runs initViews. initViews wires the pull gesture to onRefreshBegin
 * and adds a scroll listener that calls onLoadMoreBegin once the last row is visible. Subclasses
 * report every request back through loadMoreSuccess or loadMoreFailed, which stop the spinner or
 * clear the loading flag and fill PageAdapter. isLoadingMore, isHaveMore and the adapter's page
 * number are the state shared between the scroll listener and those two callbacks.
 */
package com.dorvivan.kiid.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.view.CustomSwipeToRefresh;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、滑到底加载更多的列表界面（BaseRefreshFragment的Activity版）。
 * 布局在onCreate里设置，然后调用initViews。
 * 请求结果交给loadMoreSuccess/loadMoreFailed，opt：0首次加载，1下拉刷新，2加载更多。
 */
public abstract class BaseListActivity<T> extends BaseActivity {

    protected ListView mListView;
    protected PageAdapter mAdapter;

    private CustomSwipeToRefresh mSwipeToRefresh;
    private FrameLayout mFlTop;
    /**
     * Checked on every scroll event, so a change made through setLoadMoreEnabled takes effect at
     * the next scroll.
     */
    private boolean isLoadMoreEnabled = true;
    /**
     * Set just before onLoadMoreBegin and cleared only by loadMoreSuccess or loadMoreFailed with
     * opt 2, so a subclass that never reports a load-more result stops paging for good.
     */
    private boolean isLoadingMore;
    /**
     * Becomes false after any successful load that returns an empty list, and stays false until a
     * later success returns rows.
     */
    private boolean isHaveMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_base_list);
        initViews();
    }

    protected void initViews() {
        mListView = (ListView) findViewById(R.id.base_list_lv);
        mSwipeToRefresh = (CustomSwipeToRefresh) findViewById(R.id.base_list_swipe);
        mFlTop = (FrameLayout) findViewById(R.id.base_list_fl_top);

        mSwipeToRefresh.setColorSchemeColors(Color.parseColor("#FF5000"), Color.RED,
                Color.YELLOW, Color.GREEN);  // 设置进度动画的颜色
        mSwipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshBegin(mSwipeToRefresh);
            }
        });

        // Added before setAdapter, as older ListView versions require; the header also counts in
        // the totalItemCount that onScroll sees.
        View header = addHeaderView();
        if (header != null) {
            mListView.addHeaderView(header);
        }
        mAdapter = new PageAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 滑到最后一项时加载下一页
                if (isLoadMoreEnabled && isHaveMore && !isLoadingMore && mAdapter.getCount() > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Set before the callback so scroll events that arrive while the request runs
                    // do not start a second request.
                    isLoadingMore = true;
                    onLoadMoreBegin();
                }
            }
        });
    }

    /**
     * 列表头部，返回null时没有
     */
    protected View addHeaderView() {
        return null;
    }

    protected void setListViewDividerHeight(int height) {
        mListView.setDividerHeight(height);
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        isLoadMoreEnabled = enabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        mSwipeToRefresh.setEnabled(enabled);
    }

    /**
     * 在列表上面加View，null不处理
     */
    protected void addTopView(View v) {
        if (v != null) {
            mFlTop.addView(v);
            mFlTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载成功：加载更多时追加，否则替换
     */
    protected void loadMoreSuccess(List<T> list, int opt) {
        // opt 2 appends the new page. opt 0 and 1 replace the whole list, stop the pull spinner
        // and remove the loading view.
        if (opt == 2) {
            isLoadingMore = false;
            mAdapter.addData(list);
        } else {
            mSwipeToRefresh.setRefreshing(false);
            mAdapter.setData(list);
            dismissLoadingView();
        }
        // Any empty result ends paging, including a refresh that returns 0 items. list must not be
        // null, since size() is called on it.
        isHaveMore = list.size() > 0;
    }

    /**
     * 加载失败：首次加载显示加载失败页，其它提示msg
     */
    protected void loadMoreFailed(int opt, String msg) {
        // For opt 0 only the error page is shown; the spinner and adapter are left unchanged.
        if (opt == 0) {
            showLoadErrorView();
        } else {
            if (opt == 2) {
                isLoadingMore = false;
                // Takes back the page step made before the request, so the next scroll to the
                // bottom asks for the same page again. This only holds if nextPageIndex was called
                // before the request started.
                mAdapter.pageIndex--;
            } else {
                mSwipeToRefresh.setRefreshing(false);
            }
            AppUtil.showToast(msg);
        }
    }

    /**
     * Called on a pull-down. It must end with loadMoreSuccess or loadMoreFailed using opt 1, since
     * only those calls stop the spinner.
     */
    protected abstract void onRefreshBegin(CustomSwipeToRefresh swipeToRefresh);

    /**
     * Called from onScroll with isLoadingMore already true; the subclass must report back with opt
     * 2 to clear it.
     */
    protected abstract void onLoadMoreBegin();

    /**
     * Builds each row. PageAdapter.getView forwards here, and position counts data rows only,
     * starting at 0.
     */
    protected abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * 列表数据和页码，页码从1开始
     */
    protected class PageAdapter extends BaseAdapter {

        private List<T> mList = new ArrayList<>();
        /**
         * Starts at 1. The activity itself only decrements it, in loadMoreFailed; subclasses move
         * it with nextPageIndex and initPageIndex.
         */
        private int pageIndex = 1;

        public int getPageIndex() {
            return pageIndex;
        }

        public void initPageIndex() {
            pageIndex = 1;
        }

        public void nextPageIndex() {
            pageIndex++;
        }

        /**
         * Copies the rows into the adapter's own list, so later changes to the caller's list do
         * not show in the ListView.
         */
        void setData(List<T> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        void addData(List<T> list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public T getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is the id, so ids shift after setData or addData.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return BaseListActivity.this.getView(position, convertView, parent);
        }
    }
}
