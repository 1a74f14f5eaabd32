/*
 * Drives the deck's swipe through ItemTouchHelper. The layout manager starts a swipe on
 * touch-down, since the helper's own swipe detection is off, and onChildDraw reports drag
 * progress. onSwiped removes the card's item from the list, refreshes the adapter and reports the
 * result, and handleCardSwipe reaches that same path by animating the top card away. The list
 * passed in must be the one the adapter shows, because this removal is what shrinks the adapter's
 * count.
 */
package com.dorvivan.kiid.view.cardswipe;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import java.util.List;

/**
 * Swipes the top card of the deck left or right (by drag, or by handleCardSwipe), takes its item
 * out of the list and tells the listener: a left swipe is reported as OnSwipeListener.SWIPED_LEFT.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter mAdapter;
    private final List<T> mDataList;
    private OnSwipeListener<T> mListener;

    public CardItemTouchHelperCallback(RecyclerView recyclerView, RecyclerView.Adapter adapter, List<T> dataList) {
        mRecyclerView = recyclerView;
        mAdapter = adapter;
        mDataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swipes begin only from startSwipe, which CardLayoutManager calls when the top card is
        // touched.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The view may be rebound to another position, so the touch-down listener that only the
        // top card should carry is dropped.
        viewHolder.itemView.setOnTouchListener(null);
        T item = mDataList.remove(viewHolder.getLayoutPosition());
        mAdapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSwiped(viewHolder, item,
                    direction == ItemTouchHelper.LEFT ? OnSwipeListener.SWIPED_LEFT : OnSwipeListener.SWIPED_RIGHT);
            // onSwipedClear fires right after the last item's onSwiped, and only when a listener
            // is set.
            if (mAdapter.getItemCount() == 0) {
                mListener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && mListener != null) {
            // The ratio reaches ±1 at the swipe threshold rather than at the edge. With a 1000 px
            // wide list and the helper's default threshold of 0.5, a dX of -250 gives -0.5, and
            // anything beyond ±500 is clamped to ±1.
            float ratio = dX / (recyclerView.getWidth() * getSwipeThreshold(viewHolder));
            ratio = Math.max(-1f, Math.min(1f, ratio));
            mListener.onSwiping(viewHolder, ratio,
                    dX < 0 ? ItemTouchHelper.LEFT : dX > 0 ? ItemTouchHelper.RIGHT : 0);
        }
    }

    /**
     * Swipes the top card away in the direction (ItemTouchHelper.LEFT or RIGHT) over the duration,
     * as a drag would.
     */
    public void handleCardSwipe(int direction, long duration) {
        if (mRecyclerView.getChildCount() == 0) {
            return;
        }
        // The last child is the top card, since CardLayoutManager adds position 0 last.
        final View top = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
        final RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(top);
        final int swipeDirection = direction;
        float distance = mRecyclerView.getWidth() + top.getWidth();
        top.animate()
                .translationX(direction == ItemTouchHelper.LEFT ? -distance : distance)
                .setDuration(duration)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The translation is reset before removal because the same view is laid
                        // out again for another card.
                        top.setTranslationX(0f);
                        onSwiped(holder, swipeDirection);
                    }
                })
                .start();
    }
}
