/*
 * Carries each step of the observed list's scrolling over to boardScrollView and leftRecycler, so
 * their rows stay lined up.
 */
package com.norralix.app.board;

import android.support.v7.widget.RecyclerView;

class ScrollSyncListener extends RecyclerView.OnScrollListener {
    final SimpleBroadActivity activity;

    ScrollSyncListener(SimpleBroadActivity a) {
        activity = a;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    /**
     * 当recyclerView滚动时，左侧recyclerView以及boardScrollView同时滚动
     *
     * @param recyclerView 滚动的列表
     * @param dx           横向滚动的距离
     * @param dy           竖向滚动的距离
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A programmatic scrollBy does not change a RecyclerView's scroll state, so this check
        // keeps leftRecycler's own listener from sending the step back.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            if (activity.leftRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                // Stopping a fling already running on leftRecycler keeps the two lists from
                // drifting apart while both move.
                activity.leftRecycler.stopScroll();
            }
            activity.boardScrollView.scrollBy(dx, dy);
            activity.leftRecycler.scrollBy(dx, dy);
        }
    }

}
