/*
 * Shows a horizontal strip of course days in reversed order that snaps one item at a time and
 * loads more days when the user scrolls to its far end. The host calls initDatas or setDatas with
 * a server response, and converSionData turns it into day beans for the adapter. Reaching the end
 * starts a load through the LoadMoreListener. The host answers through the given OnFinishListener,
 * and both of its callbacks put the arrow back and hide the progress bar. The selected day moves
 * when a CalendarBean arrives on the event bus, which the view is registered with while attached.
 */
package com.dorvivan.kiid.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.adapter.CalendarAdapter;
import com.dorvivan.kiid.eventbus.CalendarBean;
import com.dorvivan.kiid.mvp.model.main.CourseDayBean;
import com.dorvivan.kiid.mvp.model.main.CourseMainRes;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {
    private Context mContext;
    private RecyclerView mRvCalender;
    private CalendarAdapter mAdapter;
    private ImageView imgArrow;
    private ProgressBar pbLoadding;

    /**
     * Must be true, along with the position and direction checks, before a load can start at the
     * end of the list.
     */
    private boolean isCanLoad = true;
    private LoadMoreListener moreLinsener;

    /**
     * 滑动日历时，id改变，选中对应的天数
     */
    public void onEventMainThread(final CalendarBean calendarBean) {
        // Posting moves setClick to a later turn of the main loop instead of running it inside the
        // bus delivery.
        mRvCalender.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.setClick(calendarBean.getPage(), calendarBean.getPosition());
            }
        });
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_calendar, this, true);
        // Because the view registers here, before any attach, the first onAttachedToWindow finds
        // it already registered and does not register it twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again after a detach listens again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bus lets go of a view that left its window, and of its screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRvCalender = (RecyclerView) findViewById(R.id.rv_calendar);
        imgArrow = (ImageView) findViewById(R.id.img_right_arrow);
        pbLoadding = (ProgressBar) findViewById(R.id.pb_loadding);
        mRvCalender.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new CalendarAdapter(mContext);
        mRvCalender.setAdapter(mAdapter);
        // The third argument reverses the layout, so position 0 sits at the right edge and higher
        // positions extend to the left.
        LinearLayoutManager layout = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true);
        mRvCalender.setLayoutManager(layout);
        // The snap helper settles each fling on a single item, as a pager does.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRvCalender);

        mRvCalender.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(final int position) {
                // The arrow and the progress bar trade places until the host answers through
                // onSuccess or onFailed, which both trade them back.
                imgArrow.setVisibility(View.GONE);
                pbLoadding.setVisibility(View.VISIBLE);
                if (moreLinsener != null) {
                    moreLinsener.onLoadMore(position, new OnFinishListener() {
                        @Override
                        public void onSuccess(CourseMainRes res) {
                            // New days go after the existing ones, and the list then scrolls to
                            // position + 1, the item that was last before the load. For example, a
                            // last item at 9 gave a position of 8, so the list scrolls back to 9.
                            mAdapter.appendData(converSionData(res));
                            mAdapter.loadSuccess();
                            mRvCalender.smoothScrollToPosition(position + 1);
                            imgArrow.setVisibility(View.VISIBLE);
                            pbLoadding.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailed() {
                            // On failure no data is added and the arrow returns. A later scroll
                            // that comes to rest on the last item meets the load conditions again.
                            mAdapter.loadFailure();
                            imgArrow.setVisibility(View.VISIBLE);
                            pbLoadding.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

        imgArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item count is one past the last index, so this scrolls the list to its far
                // end.
                mRvCalender.smoothScrollToPosition(mAdapter.getItemCount());
            }
        });
    }

    /**
     * Turns a scroll that comes to rest on the last item into one onLoadMore call.
     */
    public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
        // 标记最后一项是否正在向右滑动
        private boolean isSlidingToRight = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Only a fully visible last item counts, so a partly shown end starts no load.
                // With 10 items the last index must be 9, and onLoadMore then gets 8.
                int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                int itemCount = manager.getItemCount();
                // 判断是否滚动到底部，并且是向右滚动
                if (lastItemPosition == (itemCount - 1) && isSlidingToRight && isCanLoad) {
                    onLoadMore(lastItemPosition - 1);
                }
            }
        }

        /**
         * Records only the direction of the latest scroll step, which onScrollStateChanged reads
         * once scrolling stops.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 小于0表示正在向右滚动
            isSlidingToRight = dx < 0;
        }

        public abstract void onLoadMore(int position);
    }

    /**
     * The host fetches more days here and must then call onSuccess or onFailed on the given
     * listener, or the progress bar stays shown.
     */
    public interface LoadMoreListener {
        void onLoadMore(int position, OnFinishListener listener);
    }

    public interface OnFinishListener {
        void onSuccess(CourseMainRes res);

        void onFailed();
    }

    /**
     * Passes the converted days to the adapter's addNewData and scrolls to position 0, which the
     * reversed layout places at the right edge.
     */
    public void initDatas(CourseMainRes res) {
        mAdapter.addNewData(converSionData(res));
        mRvCalender.smoothScrollToPosition(0);
    }

    /**
     * Appends the days without scrolling, unlike the success path of a load.
     */
    public void setDatas(CourseMainRes res) {
        mAdapter.appendData(converSionData(res));
    }

    public void setFailed() {
        
    }

    /**
     * Copies the date, learn status, today flag and weekday of each list entry into a new
     * CourseDayBean, keeping their order. An empty list gives an empty result, and a null response
     * or list throws.
     */
    private List<CourseDayBean> converSionData(CourseMainRes res) {
        List<CourseMainRes.ListBean> mList = res.getList();
        List<CourseDayBean> daylist = new ArrayList<>();
        for (CourseMainRes.ListBean bean : mList) {
            CourseDayBean dayBean = new CourseDayBean();
            dayBean.setDataTime(bean.getDateTime());
            dayBean.setLearnStatus(bean.getLearnStatus());
            dayBean.setToday(bean.isToday());
            dayBean.setWeekday(bean.getWeekday());
            daylist.add(dayBean);
        }
        return daylist;
    }

    /**
     * A later call replaces the earlier listener.
     */
    public void setLoadMoreListener(LoadMoreListener ls) {
        moreLinsener = ls;
    }
}
