/*
 * Keeps rightContainerRecyclerView scrolled in step with the list this listener is attached to. It
 * also tells the hosting activity whether that list is at its top. Each scroll delta seen while
 * the attached list is moving is replayed on the right-hand list.
 */
package com.norralix.app.board.fragment;

import android.support.v7.widget.RecyclerView;

import com.norralix.app.board.ScrollStateChangeInterface;

class BoardScrollListener extends RecyclerView.OnScrollListener {
    final BaseBoardFragment fragment;

    BoardScrollListener(BaseBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int horizontalScroll, int verticalScroll) {
        super.onScrolled(recyclerView, horizontalScroll, verticalScroll);
        // Only mirror scrolls started by the user on this list
        if (recyclerView.getScrollState() != 0) {
            // Any scroll already running on the right-hand list is stopped first. Otherwise its
            // own motion would add to the replayed delta and the two lists would drift apart.
            if (fragment.rightContainerRecyclerView.getScrollState() != 0)
                fragment.rightContainerRecyclerView.stopScroll();
            fragment.rightContainerRecyclerView.scrollBy(horizontalScroll, verticalScroll);
            // The activity gets false while the list can still scroll up, and true once the list
            // is at its top. An activity that does not implement ScrollStateChangeInterface is not
            // told anything.
            if (recyclerView.canScrollVertically(-1) && fragment.getActivity() instanceof ScrollStateChangeInterface) {
                ((ScrollStateChangeInterface) fragment.getActivity()).onScrollStateChanged(false);
            } else {
                if (fragment.getActivity() instanceof ScrollStateChangeInterface) {
                    ((ScrollStateChangeInterface) fragment.getActivity()).onScrollStateChanged(true);
                }
            }
        }
    }
}
