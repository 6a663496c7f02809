/*
 * Mirrors active scrolling of a RecyclerView onto the owning BaseBoardFragment's sv_main and left
 * list, so they move together. On each scroll it also tells the hosting activity, if that activity
 * implements ScrollStateChangeInterface, whether the scrolled list has left its top.
 */
package com.norralix.app.board.fragment;

import android.support.v7.widget.RecyclerView;

import com.norralix.app.board.ScrollStateChangeInterface;

class BaseBoardScrollListener extends RecyclerView.OnScrollListener {
    final BaseBoardFragment owner;

    BaseBoardScrollListener(BaseBoardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // scrollBy leaves a view in the idle state, so movement applied by scrollBy returns here
        // and is not mirrored back again.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        //防止两个View同时滚动
        if (owner.leftContainerRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            owner.leftContainerRecyclerView.stopScroll();
        }

        owner.sv_main.scrollBy(dx, dy);
        owner.leftContainerRecyclerView.scrollBy(dx, dy);

        if (owner.getActivity() instanceof ScrollStateChangeInterface) {
            // canScrollVertically(-1) is true once rows are hidden above, so the activity gets
            // true below the top and false at it.
            if (recyclerView.canScrollVertically(-1) && owner.getActivity() instanceof ScrollStateChangeInterface) {
                ((ScrollStateChangeInterface) owner.getActivity()).onScrollStateChanged(true);
            } else {
                ((ScrollStateChangeInterface) owner.getActivity()).onScrollStateChanged(false);
            }
        }
    }
}
