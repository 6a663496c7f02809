/*
 * Keeps the fragment's other scrolling views in step with the list this listener is attached to.
 * While that list is moving, each pixel delta it reports is replayed on sv_main and on the left
 * container list, and the go-to-top view is shown only while the list is away from its top.
 */
package com.norralix.app.optional;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class BottomScrollListener extends RecyclerView.OnScrollListener {
    final PortfolioFragment fragment;

    BottomScrollListener(PortfolioFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // State 0 is RecyclerView's idle state. A delta replayed through scrollBy reaches the
        // target's own listener while that view is idle, so this check keeps the lists from
        // echoing deltas back and forth.
        if (recyclerView.getScrollState() != 0) {
            // A fling still running on the left list is stopped first so it does not fight the
            // replayed deltas.
            if (this.fragment.leftContainerRecyclerView.getScrollState() != 0) {
                this.fragment.leftContainerRecyclerView.stopScroll();
            }
            this.fragment.sv_main.scrollBy(dx, dy);
            this.fragment.leftContainerRecyclerView.scrollBy(dx, dy);
            if (recyclerView.canScrollVertically(-1)) {
                this.fragment.mGoTopView.setVisibility(View.VISIBLE);
            } else {
                this.fragment.mGoTopView.setVisibility(View.GONE);
            }
        }
    }
}
