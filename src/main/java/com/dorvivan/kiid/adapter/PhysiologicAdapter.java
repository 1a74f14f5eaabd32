/*
 * Lists items, each with a name and a rounded-corner image. When an item is tapped, its id and
 * name go to the listener set by setClickListener. setDatas replaces the list and redraws every
 * row.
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
import com.dorvivan.kiid.mvp.model.tab1.MindanRes;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PhysiologicAdapter extends RecyclerView.Adapter<PhysiologicAdapter.PhyHoder>{
    private Context mContext;
    List<MindanRes> mList;
    OnItemClickListener mListener;

    public PhysiologicAdapter(Context context) {
        mContext = context;
    }

    @Override
    public PhyHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhyHoder(LayoutInflater.from(mContext).inflate(R.layout.item_phy, parent, false));
    }

    @Override
    public void onBindViewHolder(PhyHoder holder, final int position) {
        // Guards binds that run before setDatas; the count is 0 while mList is null.
        if (mList != null) {
            holder.title.setText(mList.get(position).getName());
            // The image path is appended to the shared address. Corners are rounded with a 3dp
            // radius converted to pixels by AppUtil.dp2px, using a 0 margin.
            Glide.with(mContext).load(AppSharedUtil.getAddress() + mList.get(position).getImg())
                    .bitmapTransform(new RoundedCornersTransformation(mContext, AppUtil.dp2px(3f), 0))
                    .into(holder.img);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Sends the name rather than a type, unlike GrowAdapter's listener, and
                        // does nothing if no listener is set.
                        mListener.onClick(mList.get(position).getId(), mList.get(position).getName());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public void setDatas(List<MindanRes> ls) {
        // The list is kept by reference and redrawn as a whole.
        mList = ls;
        notifyDataSetChanged();
    }

    public class PhyHoder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;

        public PhyHoder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img_item_phy);
            title = itemView.findViewById(R.id.tv_item_phy);
        }
    }

    public interface OnItemClickListener {
        void onClick( int id, String name);
    }

    public void setClickListener(OnItemClickListener ls) {
        mListener = ls;
    }
}
