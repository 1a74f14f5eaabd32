/*
 * Callbacks from CardItemTouchHelperCallback. onSwiped's direction uses this interface's own
 * constants, while onSwiping's uses ItemTouchHelper's flags, or 0 when the card sits at its start.
 */
package com.dorvivan.kiid.view.cardswipe;

import android.support.v7.widget.RecyclerView;

/**
 * What the card deck reports. While a card is dragged, onSwiping gets the drag ratio (-1..1) and
 * ItemTouchHelper.LEFT or RIGHT; once it is gone, onSwiped gets SWIPED_LEFT (1, "no") or
 * SWIPED_RIGHT; onSwipedClear follows the last card.
 */
public interface OnSwipeListener<T> {
    int SWIPED_LEFT = 1;
    int SWIPED_RIGHT = 4;

    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    void onSwipedClear();
}
