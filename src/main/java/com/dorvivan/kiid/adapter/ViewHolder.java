/*
 * Returns a row's child view by id, searching the row only the first time an id is asked for. The
 * row's tag must hold nothing else, because it is cast to SparseArray; an id that is not found
 * stores null and is searched again on the next call.
 */
package com.dorvivan.kiid.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches a row's child views in a SparseArray kept as the row's tag.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
