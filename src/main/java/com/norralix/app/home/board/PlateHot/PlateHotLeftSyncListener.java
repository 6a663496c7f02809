/*
 * Mirrors scrolling of the left list onto the two right lists so rows stay aligned across the
 * columns.
 */
package com.norralix.app.home.board.PlateHot;

import android.support.v7.widget.RecyclerView;

class PlateHotLeftSyncListener extends RecyclerView.OnScrollListener {

    final PlateHotFragment fragment;

    PlateHotLeftSyncListener(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only scrolls that happen while this list is dragging or settling are forwarded; scrollBy
        // calls made by the other lists leave this list idle, so offsets are not bounced back.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            // An in-progress fling on the target is stopped first so it does not fight the copied
            // offset.
            if (fragment.rightRecycler2.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                fragment.rightRecycler2.stopScroll();
            }
            fragment.rightRecycler2.scrollBy(dx, dy);
            if (fragment.rightRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                fragment.rightRecycler.stopScroll();
            }
            fragment.rightRecycler.scrollBy(dx, dy);
        }
    }
}
