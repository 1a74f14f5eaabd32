/*
 * Shows today's training courses, each with a name, a duration, a cover and a state icon, and
 * reports taps through OnMustClickListener. setTrainsList supplies both the list and one lock flag
 * shared by every row. When locked, each row shows the lock icon; otherwise each row shows whether
 * it has been learned. For users who are not VIP, only the first row carries the listen badge.
 */
package com.dorvivan.kiid.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.mvp.model.tab2.TrainsBean;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.DateUtil;

import java.util.List;

public class TodayMustAdapter extends RecyclerView.Adapter<TodayMustAdapter.TodayMustHoder>{
    private List<TrainsBean> trainsList;
    /**
     * Starts true, so rows look locked until setTrainsList passes another value.
     */
    private boolean isLock = true;
    private Context mContext;
    OnMustClickListener mListener;

    public TodayMustAdapter(Context context) {
        mContext = context;
    }

    @Override
    public TodayMustHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TodayMustHoder(LayoutInflater.from(mContext).inflate(R.layout.item_today_must, parent, false));
    }

    @Override
    public void onBindViewHolder(TodayMustHoder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    // The listener gets the row position, the id and the train time narrowed to
                    // int, the name, and the lock flag as it stands at tap time.
                    mListener.onClick(position, (int) trainsList.get(position).getId(), trainsList.get(position).getTrainName(), (int) trainsList.get(position).getTrainTime(), isLock);
                }
            }
        });
        holder.name.setText(trainsList.get(position).getTrainName());
        // The train time is cast to int before DateUtil.getAllTime2 formats it, so a value beyond
        // int range would wrap.
        holder.time.setText(DateUtil.getAllTime2((int) trainsList.get(position).getTrainTime()));
        // The lock flag overrides each course's learned state.
        if (isLock) {
            holder.imgState.setImageResource(R.drawable.ic_item_lock);
        }else {
            if(trainsList.get(position).isLearned()){
                holder.imgState.setImageResource(R.drawable.ic_learned);
            }else {
                holder.imgState.setImageResource(R.drawable.ic_not_learn);
            }
        }
        // VIP users never see the listen badge; other users see it only at position 0.
        if(AppSharedUtil.isVip()){
            holder.imgListen.setVisibility(View.GONE);
        }else {
            if(position == 0){
                holder.imgListen.setVisibility(View.VISIBLE);
            }else {
                holder.imgListen.setVisibility(View.GONE);
            }
        }
        // The cover path is appended to the shared address, with no error image set here.
        Glide.with(mContext).load(AppSharedUtil.getAddress() + trainsList.get(position).getImg()).into(holder.imgCover);
    }

    @Override
    public int getItemCount() {
        return trainsList != null ? trainsList.size() : 0;
    }

    /**
     * The list and the lock flag are set together before one full redraw, so rows never mix the
     * old flag with the new list.
     */
    public void setTrainsList(List<TrainsBean> ls, boolean lock) {
        trainsList = ls;
        isLock = lock;
        notifyDataSetChanged();
    }

    public class TodayMustHoder extends RecyclerView.ViewHolder {
        ImageView imgState;
        ImageView imgCover;
        ImageView imgListen;
        TextView name;
        TextView time;

        public TodayMustHoder(View itemView) {
            super(itemView);
            imgState = itemView.findViewById(R.id.img_course_state);
            name = itemView.findViewById(R.id.tv_course_name);
            time = itemView.findViewById(R.id.tv_course_times);
            imgCover = itemView.findViewById(R.id.img_cover);
            imgListen = itemView.findViewById(R.id.img_listen);
        }
    }

    public interface OnMustClickListener {
        void onClick(int position, int id, String name, int time, boolean lock);
    }

    public void setMustClickListener(OnMustClickListener ls) {
        mListener = ls;
    }
}
