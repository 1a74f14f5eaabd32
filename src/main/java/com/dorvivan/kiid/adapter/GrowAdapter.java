/*
 * Lists growing stories, each with a title, a formatted duration and a cover image. When a story
 * is tapped, its id and type go to the listener set by setClickListener. setDatas swaps in the
 * whole list and redraws every row.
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
import com.dorvivan.kiid.mvp.model.tab1.GrowingStoryRes;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.DateUtil;

import java.util.List;

public class GrowAdapter extends RecyclerView.Adapter<GrowAdapter.GrowHoder>{
    private Context mContext;
    List<GrowingStoryRes> mList;
    OnItemClickListener mListener;

    public GrowAdapter(Context context) {
        mContext = context;
    }

    @Override
    public GrowHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrowHoder(LayoutInflater.from(mContext).inflate(R.layout.item_grow, parent, false));
    }

    @Override
    public void onBindViewHolder(GrowHoder holder, final int position) {
        // Guards binds that run before setDatas; getItemCount already returns 0 in that case.
        if (mList != null) {
            holder.mTitle.setText(mList.get(position).getName());
            // The total time is turned into a string first, because DateUtil.stampToFen takes a
            // string.
            holder.mTime.setText(DateUtil.stampToFen("" + mList.get(position).getTotalTime()));
            // Image paths are relative to the address from AppSharedUtil; if loading fails, the
            // video icon is shown instead.
            Glide.with(mContext).load(AppSharedUtil.getAddress() + mList.get(position).getImg())
                    .error(R.drawable.ic_tab1_video)
                    .into(holder.img);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is set are ignored.
                    if (mListener != null) {
                        mListener.onClick(mList.get(position).getId(), mList.get(position).getType());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public void setDatas(List<GrowingStoryRes> ls) {
        // The given list is kept by reference, so later changes to it only appear after another
        // notify call.
        mList = ls;
        notifyDataSetChanged();
    }

    public class GrowHoder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mTime;
        ImageView img;

        public GrowHoder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_item_grow_title);
            img = itemView.findViewById(R.id.img_grow);
            mTime = itemView.findViewById(R.id.tv_item_grow_time);
        }
    }

    public interface OnItemClickListener {
        void onClick(int id, String type);
    }

    public void setClickListener(OnItemClickListener ls) {
        mListener = ls;
    }
}
