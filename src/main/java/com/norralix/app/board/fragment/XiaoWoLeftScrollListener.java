/*
 * For XiaoWoFragment, copies active scrolling of the list this listener is attached to onto
 * leftContainerRecyclerView. On every scroll it also shows or hides the go-to-top control of the
 * hosting activity, which must be a marketQuotationsActivity for the cast to succeed.
 */
package com.norralix.app.board.fragment;

import android.support.v7.widget.RecyclerView;

import com.norralix.app.activity.marketQuotationsActivity;

class XiaoWoLeftScrollListener extends RecyclerView.OnScrollListener {
    final XiaoWoFragment owner;

    XiaoWoLeftScrollListener(XiaoWoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Idle means the movement came from scrollBy, so it is not copied again. Any fling on the
        // left list is stopped before it is moved.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            if (owner.leftContainerRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                owner.leftContainerRecyclerView.stopScroll();
            }
            owner.leftContainerRecyclerView.scrollBy(dx, dy);
        }
        // This runs on every scroll, including mirrored ones, so the control shows whenever rows
        // are hidden above.
        if (recyclerView.canScrollVertically(-1)) {
            ((marketQuotationsActivity) owner.getActivity()).setGoTopVisible(true);
        } else {
            ((marketQuotationsActivity) owner.getActivity()).setGoTopVisible(false);
        }
    }
}
