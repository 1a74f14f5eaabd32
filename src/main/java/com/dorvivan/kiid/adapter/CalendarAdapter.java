/*
 * Shows pages of days, each page a nested seven-column grid with its own CalendarItemAdapter, plus
 * one footer row that is either a loading view or a no-more view. addNewData restarts the list
 * with a single page and appendData adds a page at the end. loadSuccess and loadFailure choose the
 * footer kind. The selected day is kept here as pageNum and currentPos, so it survives rebinds
 * even though each bind builds a fresh inner adapter.
 */
package com.dorvivan.kiid.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.mvp.model.main.CourseDayBean;

import java.util.ArrayList;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter {
    /**
     * One entry per page, holding that page's days; an index in this list equals the adapter
     * position.
     */
    private List<List<CourseDayBean>> dataList = new ArrayList<>();
    private boolean hasMoreData = true;
    private final int TypeLoading = 991;
    private final int TypeNoMore = 992;
    private final int TypeNormal = 993;
    private CalendarItemAdapter itemAdapter;
    /**
     * Page index and day index of the selected day; -1 means none, and addNewData resets both.
     */
    private int pageNum = -1;
    private int currentPos = -1;
    private Context mContext;

    public CalendarAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TypeNormal;
        // Only the last position is the footer: with 3 pages the count is 4, so position 3 gets
        // TypeLoading or TypeNoMore.
        if (position == getItemCount() - 1) {
            if (hasMoreData) {
                type = TypeLoading;
            } else {
                type = TypeNoMore;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TypeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_refresh_loading, parent, false);
            holder = new LoadingItemVH(view);
        } else if (viewType == TypeNoMore) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_refresh_no_more, parent, false);
            holder = new NoMoreItemVH(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_calendar, parent, false);
            holder = new CalendarHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingItemVH || holder instanceof NoMoreItemVH) {
        } else {
            ((CalendarHolder) holder).mRecycler.setAdapter(itemAdapter = new CalendarItemAdapter(mContext, dataList.get(position), position));
            // The stored selection is reapplied only to its own page; other pages keep their
            // default today highlight.
            if (pageNum == position) {
                itemAdapter.setClickPosition(currentPos);
            }
            ((CalendarHolder) holder).mRecycler.setLayoutManager(new GridLayoutManager(mContext, 7));
        }

    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, which is present even when no page is loaded.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    class CalendarHolder extends RecyclerView.ViewHolder {

        RecyclerView mRecycler;

        public CalendarHolder(View itemView) {
            super(itemView);
            mRecycler = (RecyclerView) itemView.findViewById(R.id.rv_item_calendar);
        }
    }

    public void loadSuccess() {
        notifyDataSetChanged();
        hasMoreData = true;
    }

    public void loadFailure() {
        // No earlier week: the footer shows the no-more view.
        hasMoreData = false;
        notifyDataSetChanged();
    }

    public void appendData(List<CourseDayBean> dataSet) {
        if (dataSet == null || dataSet.isEmpty()) {
            return;
        }
        dataList.add(dataSet);
        notifyDataSetChanged();
    }

    class LoadingItemVH extends RecyclerView.ViewHolder {

        public LoadingItemVH(View itemView) {
            super(itemView);
        }
    }

    class NoMoreItemVH extends RecyclerView.ViewHolder {

        public NoMoreItemVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Clearing the selection here stops an old pageNum/currentPos from marking a day on the new
     * page.
     */
    public void addNewData(List<CourseDayBean> dataSet) {
        dataList.clear();
        dataList.add(dataSet);
        currentPos = -1;
        pageNum = -1;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every page so the page at index page picks up the new day in onBindViewHolder.
     */
    public void setClick(int page, int position) {
        this.pageNum = page;
        this.currentPos = position;
        notifyDataSetChanged();
    }
}
