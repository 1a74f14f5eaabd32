/*
 * Lays out at most three cards stacked in the middle of the list, each lower card smaller and
 * pushed down. Only the top card gets a touch listener, and it starts a swipe in the
 * ItemTouchHelper. Every layout pass scraps all views and rebuilds the stack from the adapter's
 * first items, so after an item is removed the next card moves up.
 */
package com.dorvivan.kiid.view.cardswipe;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

import com.dorvivan.kiid.util.AppUtil;

/**
 * Stacks the first cards in the middle, the first one on top; touching the top card starts its
 * swipe through the ItemTouchHelper.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    private static final int SHOW_COUNT = 3;
    private static final float SCALE_GAP = 0.05f;
    private static final int TRANS_Y_GAP = 16;

    private final RecyclerView mRecyclerView;
    private final ItemTouchHelper mItemTouchHelper;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        mRecyclerView = recyclerView;
        mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // With fewer items than SHOW_COUNT, only those are shown; with none, nothing is added.
        int count = Math.min(getItemCount(), SHOW_COUNT);
        // The last card shown goes in first, so the first card is drawn on top.
        for (int position = count - 1; position >= 0; position--) {
            final View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            // Integer halving centres the card, margins included, in the manager's width and
            // height.
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            // Each card further back shrinks by SCALE_GAP, so position 1 is drawn at 0.95 and
            // position 2 at 0.90 of full size. Each step back also moves the card down by
            // AppUtil.dp2px(TRANS_Y_GAP).
            view.setScaleX(1 - SCALE_GAP * position);
            view.setScaleY(1 - SCALE_GAP * position);
            view.setTranslationY(AppUtil.dp2px(TRANS_Y_GAP) * position);
            if (position == 0) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            mItemTouchHelper.startSwipe(mRecyclerView.getChildViewHolder(v));
                        }
                        // Returning false leaves the event to the view's own handling; the swipe
                        // already began at touch-down.
                        return false;
                    }
                });
            } else {
                // Cleared on lower cards, since a view that was on top in an earlier pass may be
                // reused here.
                view.setOnTouchListener(null);
            }
        }
    }
}
