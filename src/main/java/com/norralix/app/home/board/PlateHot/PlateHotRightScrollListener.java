/*
 * Mirrors the scrolling of the list this listener is attached to onto the fragment's leftRecycler
 * and rightRecycler, so the three lists stay vertically aligned. It also reports to the host
 * activity whether the moving list has left its top.
 */
package com.norralix.app.home.board.PlateHot;

import android.support.v7.widget.RecyclerView;

import com.norralix.app.board.ScrollStateChangeInterface;

class PlateHotRightScrollListener extends RecyclerView.OnScrollListener {
    final PlateHotFragment fragment;

    PlateHotRightScrollListener(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only a list that is being dragged or flung drives the others; lists moved here by
        // scrollBy do not send their offset back.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            // An ongoing fling on the left list is halted before the offset is applied, so the two
            // movements do not add up.
            if (fragment.leftRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                fragment.leftRecycler.stopScroll();
            }
            fragment.leftRecycler.scrollBy(dx, dy);//滚动左侧RecyclerView
            if (fragment.rightRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                fragment.rightRecycler.stopScroll();
            }
            fragment.rightRecycler.scrollBy(dx, dy);//滚动中部RecyclerView
            // The activity gets true when the list can still scroll up (away from its top) and
            // false at the top.
            if (recyclerView.canScrollVertically(-1) && fragment.getActivity() instanceof ScrollStateChangeInterface) {
                ((ScrollStateChangeInterface) fragment.getActivity()).onScrollStateChanged(true);
            } else {
                ((ScrollStateChangeInterface) fragment.getActivity()).onScrollStateChanged(false);
            }

        }
    }
}
