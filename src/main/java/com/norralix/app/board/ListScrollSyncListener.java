/*
 * Copies each scroll step of the list it observes onto the activity's rightRecycler.
 */
package com.norralix.app.board;

import android.support.v7.widget.RecyclerView;

class ListScrollSyncListener extends RecyclerView.OnScrollListener {
    final SimpleBroadActivity activity;

    ListScrollSyncListener(SimpleBroadActivity a) {
        activity = a;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only drag- or fling-driven steps are forwarded. A forwarded scrollBy leaves
        // rightRecycler idle, so a listener on it that checks the same state ignores the echo.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            if (activity.rightRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                activity.rightRecycler.stopScroll();
            }
            activity.rightRecycler.scrollBy(dx, dy);
        }
    }

}
