/*
 * Mirrors scrolling from the list this listener is attached to onto the right container list, and
 * shows the go-to-top view only while the list is away from its top. Unlike BottomScrollListener,
 * it does not move sv_main.
 */
package com.norralix.app.optional;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class TopScrollListener extends RecyclerView.OnScrollListener {
    final PortfolioFragment fragment;

    TopScrollListener(PortfolioFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Deltas are mirrored only while this list is not idle (state 0), so the right list's
        // replayed scrollBy, which arrives while it is idle, is not echoed back here.
        if (recyclerView.getScrollState() != 0) {
            // A fling already running on the right list is stopped first so it does not fight the
            // replayed deltas.
            if (this.fragment.rightContainerRecyclerView.getScrollState() != 0) {
                this.fragment.rightContainerRecyclerView.stopScroll();
            }
            this.fragment.rightContainerRecyclerView.scrollBy(dx, dy);
            if (recyclerView.canScrollVertically(-1)) {
                this.fragment.mGoTopView.setVisibility(View.VISIBLE);
            } else {
                this.fragment.mGoTopView.setVisibility(View.GONE);
            }
        }
    }
}
