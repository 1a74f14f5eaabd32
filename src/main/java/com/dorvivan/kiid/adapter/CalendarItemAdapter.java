/*
 * Binds one page of day cells, each showing a weekday label, the date text and learning-status
 * icons, with at most one cell highlighted as selected. Until setClickPosition is first called,
 * binding today's cell selects it and posts a CalendarBean with this page and position on the
 * default EventBus. Tapping any cell posts the same kind of event. The highlight itself moves only
 * through setClickPosition, which also turns off the automatic today selection for good.
 */
package com.dorvivan.kiid.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.eventbus.CalendarBean;
import com.dorvivan.kiid.mvp.model.main.CourseDayBean;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CalendarItemAdapter extends RecyclerView.Adapter<CalendarItemAdapter.CalenderItemHolder> {
    private Context mContext;
    List<CourseDayBean> mList;
    /**
     * -1 until today's cell is bound or setClickPosition sets it.
     */
    private int selectedPosition = -1;
    /**
     * Cleared only by setClickPosition.
     */
    private boolean isInit = true;
    private int page = -1;

    public CalendarItemAdapter(Context context, List<CourseDayBean> list, int page) {
        this.mContext = context;
        this.mList = list;
        this.page = page;
    }

    @Override
    public CalenderItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_class, parent, false);
        return new CalenderItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final CalenderItemHolder holder, final int position) {
        // While isInit is true this runs on every bind of today's cell, so scrolling that cell
        // back into view posts the event again.
        if (isInit && mList.get(position).isToday()) {
            selectedPosition = position;
            EventBus.getDefault().post(new CalendarBean(page, position));
        }
        // The selected style wins over the today style: a selected today cell gets white text and
        // a visible click marker, not red text.
        if (selectedPosition == position) {
            //item被选中
            holder.ivClick.setVisibility(View.VISIBLE);
            holder.tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.tvCalender.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            holder.ivClick.setVisibility(View.INVISIBLE);
            if (mList.get(position).isToday()) {
                holder.tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.calendar_red));
                holder.tvCalender.setTextColor(ContextCompat.getColor(mContext, R.color.calendar_red));
            } else {
                holder.tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.calender_gary));
                holder.tvCalender.setTextColor(ContextCompat.getColor(mContext, R.color.d_black));
            }
        }

        CourseDayBean bean = mList.get(position);
        if (bean != null) {
            holder.tvCalender.setText(bean.getDataTime());
            if (bean.isToday()) {
                // Today shows a fixed label in place of the weekday name.
                holder.tvWeek.setText("今");
            } else {
                holder.tvWeek.setText(tranlateWeek(bean.getWeekday()));
            }
            // The first status shows the learned icon, and the second shows the lock icon. Any
            // other value hides both icons, so a rebound holder never keeps a stale icon.
            if (bean.getLearnStatus().equals("已学习")) {
                //已学习
                holder.ivLearned.setVisibility(View.VISIBLE);
                holder.ivLock.setVisibility(View.GONE);
            } else if (bean.getLearnStatus().equals("待学习")) {
                //待学习
                holder.ivLock.setVisibility(View.VISIBLE);
                holder.ivLearned.setVisibility(View.GONE);
            } else {
                holder.ivLearned.setVisibility(View.GONE);
                holder.ivLock.setVisibility(View.GONE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time and sent together with page, so the receiver
                // knows both the page and the day that were tapped.
                EventBus.getDefault().post(new CalendarBean(page, position));
            }
        });
    }

    /**
     * Maps "day1" to "day6" to their own labels; any other value falls through to the last label.
     */
    private String tranlateWeek(String s) {
        if (s.equals("day1")) {
            return "一";
        } else if (s.equals("day2")) {
            return "二";
        } else if (s.equals("day3")) {
            return "三";
        } else if (s.equals("day4")) {
            return "四";
        } else if (s.equals("day5")) {
            return "五";
        } else if (s.equals("day6")) {
            return "六";
        } else {
            return "日";
        }
    }

    /**
     * The old cell is refreshed first so its highlight clears, then the new one. Passing the
     * current position just refreshes that one cell twice.
     */
    public void setClickPosition(int position) {
        isInit = false;
        notifyItemChanged(selectedPosition);
        this.selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    class CalenderItemHolder extends RecyclerView.ViewHolder {
        private ImageView ivClick;
        private TextView tvWeek;
        private TextView tvCalender;
        private ImageView ivLearned;
        private ImageView ivLock;

        public CalenderItemHolder(View itemView) {
            super(itemView);
            ivClick = itemView.findViewById(R.id.img_class_click);
            tvWeek = itemView.findViewById(R.id.tv_class_week);
            tvCalender = itemView.findViewById(R.id.tv_class_calender);
            ivLearned = itemView.findViewById(R.id.img_class_learned);
            ivLock = itemView.findViewById(R.id.img_class_lock);
        }
    }

    @Override
    public int getItemCount() {
        // Returns seven whenever a list is set, so the list must hold at least seven days for
        // binding to stay in range.
        return mList != null ? 7 : 0;
    }
}
