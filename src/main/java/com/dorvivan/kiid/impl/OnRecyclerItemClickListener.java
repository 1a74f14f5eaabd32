/*
 * Item-click callback passed the RecyclerView adapter, the clicked view and the item position.
 */
package com.dorvivan.kiid.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnRecyclerItemClickListener {

    void onItemClick(RecyclerView.Adapter adapter, View view, int position);

}
