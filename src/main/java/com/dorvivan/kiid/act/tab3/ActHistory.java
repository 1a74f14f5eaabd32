/*
 * Shows a user's learning history: a header with totals, plus a pull-to-refresh list of day
 * entries that each hold a nested list of the trainings done that day. initViews sets up the base
 * list screen and starts two separate requests, one for the paged records and one for the header
 * totals. Paging state lives in the base adapter: refresh resets the page index and load-more
 * advances it before loadHistory reads it. The opt value passed in is handed back unchanged to the
 * base class's success and failure handlers. Each list row builds its own RecyclerView adapter
 * from that day's trains.
 */
package com.dorvivan.kiid.act.tab3;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.adapter.ViewHolder;
import com.dorvivan.kiid.base.BaseListActivity;
import com.dorvivan.kiid.mvp.model.CommPageReq;
import com.dorvivan.kiid.mvp.model.CommReq;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.tab3.HistoryHeadBean;
import com.dorvivan.kiid.mvp.model.tab3.RecordRes;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.DateUtil;
import com.dorvivan.kiid.view.CustomSwipeToRefresh;

import java.util.List;

public class ActHistory extends BaseListActivity<RecordRes.RecordBean> implements AdapterView.OnItemClickListener {
    /**
     * Header text views, assigned in addHeaderView and filled in by the getStudyHead response.
     */
    TextView mTotalTime, mTotalCourse, mTotalDay;
    Context mContext;

    @Override
    protected void initViews() {
        super.initViews();
        mContext = this;
        mBar.setTitle("学习记录");
        // Setting the status bar colour needs API 21, so older devices keep their default colour.
        if (Build.VERSION.SDK_INT >= 21) getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        mBar.setWhite();
        setListViewDividerHeight(0);
        // The reload action fetches with opt 0, the same value the first load uses.
        setClickRelodListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHistory(0);
            }
        });
        mListView.setOnItemClickListener(this);
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);
        loadHistory(0);
        getStudyHead();
    }

    @Override
    protected View addHeaderView() {
        View headView = View.inflate(this, R.layout.view_history_head, null);
        mTotalTime = (TextView) headView.findViewById(R.id.tv_total_time);
        mTotalCourse = (TextView) headView.findViewById(R.id.tv_total_course);
        mTotalDay = (TextView) headView.findViewById(R.id.tv_total_day);
        return headView;
    }

    private void getStudyHead() {
        CommReq commReq = new CommReq();
        commReq.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.getHistoryHead(commReq), new SubscriberCallBack<>(new ApiCallback<CommRes2<HistoryHeadBean>>() {

            @Override
            public void onSuccess(CommRes2<HistoryHeadBean> model) {
                HistoryHeadBean currentBean = model.getData();
                // Integer division truncates, so a total of 150 is shown as 2 and any total under
                // 60 as 0.
                mTotalTime.setText(currentBean.getLearnTotalTime() / 60 + "");
                mTotalCourse.setText(currentBean.getTotalTrainNum() + "");
                mTotalDay.setText(currentBean.getTotalTrainDayNum() + "");
            }

            @Override
            public void onFailure(int code, String msg) {
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {

            }
        }));
    }

    private void loadHistory(final int opt) {
        CommPageReq pageReq = new CommPageReq();
        // The page number comes from the adapter's index, so callers must set it first (reset on
        // refresh, advanced on load-more).
        pageReq.setPage(mAdapter.getPageIndex());
        pageReq.setPageSize(10);
        pageReq.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.GetRecord(pageReq), new SubscriberCallBack<>(new ApiCallback<CommRes2<RecordRes>>() {
            @Override
            public void onSuccess(CommRes2<RecordRes> model) {
                // An empty first page adds the placeholder view, and the empty list is still
                // passed to loadMoreSuccess afterwards.
                if (mAdapter.getPageIndex() == 1 && model.getData().getRecord().size() < 1) {
                    dismissLoadingView();
                    showNoInfo();
                }
                loadMoreSuccess(model.getData().getRecord(),opt);
            }

            @Override
            public void onFailure(int code, String msg) {
                loadMoreFailed(opt,msg);
            }

            @Override
            public void onAgain() {
                // A retry repeats the call with the same opt and whatever page index the adapter
                // holds at that moment.
                loadHistory(opt);
            }
        }));

    }

    private void showNoInfo() {
        View top = View.inflate(this, R.layout.no_info2, null);
        addTopView(top);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void onRefreshBegin(CustomSwipeToRefresh refreshLayout) {
        // Resetting the index first makes loadHistory ask for the start page; opt 1 marks the call
        // as a refresh.
        mAdapter.initPageIndex();
        loadHistory(1);
    }

    @Override
    protected void onLoadMoreBegin() {
        // Advancing first makes loadHistory ask for the following page; opt 2 marks the call as a
        // load-more.
        mAdapter.nextPageIndex();
        loadHistory(2);
    }

    @Override
    protected View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and only a null convertView inflates a new item layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_history, null);
        }
        TextView tvCanlender = ViewHolder.get(convertView, R.id.tv_history_calendar);
        RecordRes.RecordBean bean = mAdapter.getItem(position);
        tvCanlender.setText(DateUtil.stampToDateYR(bean.getDateTime()));
        RecyclerView rvItem = ViewHolder.get(convertView, R.id.rv_history_item);
        // Every bind gives the nested RecyclerView a new layout manager and a new adapter built
        // from this day's trains, so a reused row shows only the current day's entries.
        rvItem.setLayoutManager(new LinearLayoutManager(ActHistory.this));
        HistoryItemAdapter itemAdapter = new HistoryItemAdapter(bean.getTrains());
        rvItem.setAdapter(itemAdapter);
        return convertView;
    }

    /**
     * Adapter for one day's trainings; it keeps the list it was given and reads it by position on
     * every bind.
     */
    private class HistoryItemAdapter extends RecyclerView.Adapter<HistoryItemAdapter.HistoryHolder> {

        private List<RecordRes.RecordBean.TrainsBean> beanList;

        public HistoryItemAdapter(List<RecordRes.RecordBean.TrainsBean> list) {
            beanList = list;
        }

        @Override
        public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against the parent with attachToRoot false, so the RecyclerView attaches
            // and sizes the item itself.
            return new HistoryHolder(LayoutInflater.from(mContext).inflate(R.layout.item_item_history,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(HistoryHolder holder, int position) {
            holder.tvTime.setText(DateUtil.getAllTime2(beanList.get(position).getTrainTime()));
            // Appending an empty string turns each value into text before setText.
            holder.tvType.setText(beanList.get(position).getCourseName() + "");
            holder.tvTitle.setText(beanList.get(position).getTrainName() + "");
        }

        @Override
        public int getItemCount() {
            return beanList.size();
        }

        public class HistoryHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvType, tvTime;

            public HistoryHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.item_history_name);
                tvType = (TextView) itemView.findViewById(R.id.item_history_type);
                tvTime = (TextView) itemView.findViewById(R.id.item_history_time);
            }
        }
    }
}
