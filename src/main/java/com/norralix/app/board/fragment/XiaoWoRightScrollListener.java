/*
 * For XiaoWoFragment, copies active scrolling of the list it is attached to onto
 * rightContainerRecyclerView, stopping that list's own motion first. Unlike
 * XiaoWoLeftScrollListener, it reports nothing to the activity.
 */
package com.norralix.app.board.fragment;

import android.support.v7.widget.RecyclerView;

class XiaoWoRightScrollListener extends RecyclerView.OnScrollListener {
    final XiaoWoFragment owner;

    XiaoWoRightScrollListener(XiaoWoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Scrolls applied through scrollBy leave the view idle and return here, so offsets are not
        // copied back and forth.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        //防止两个View同时滚动
        if (owner.rightContainerRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            owner.rightContainerRecyclerView.stopScroll();
        }
        owner.rightContainerRecyclerView.scrollBy(dx, dy);
    }
}
