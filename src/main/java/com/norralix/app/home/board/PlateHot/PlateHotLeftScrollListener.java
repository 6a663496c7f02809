/*
 * Keeps three vertically scrolling lists in step. When the list this listener is attached to is
 * moved by a drag or a fling, the same dx/dy offset goes to the fragment's rightRecycler2 and
 * rightRecycler. The host activity is then told whether that list has left its top.
 */
package com.norralix.app.home.board.PlateHot;

import android.support.v7.widget.RecyclerView;

import com.norralix.app.board.ScrollStateChangeInterface;

class PlateHotLeftScrollListener extends RecyclerView.OnScrollListener {
    final PlateHotFragment fragment;
    PlateHotLeftScrollListener(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Mirroring only while this list is not idle lets the programmatic scrollBy moves of the
        // other lists pass through their own listeners without being copied back.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            // A fling still running on the target list is stopped first, so it cannot keep moving
            // and drift out of line with the offset applied next.
            if (fragment.rightRecycler2.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                fragment.rightRecycler2.stopScroll();
            }
            fragment.rightRecycler2.scrollBy(dx, dy);//滚动右侧RecyclerView
            if (fragment.rightRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                fragment.rightRecycler.stopScroll();
            }
            fragment.rightRecycler.scrollBy(dx, dy);//滚动中部RecyclerView
            // canScrollVertically(-1) is true when the list can still move up, that is, when it is
            // away from its top; that case reports true and the top reports false.
            if (recyclerView.canScrollVertically(-1) && fragment.getActivity() instanceof ScrollStateChangeInterface) {
                ((ScrollStateChangeInterface) fragment.getActivity()).onScrollStateChanged(true);
            } else {
                ((ScrollStateChangeInterface) fragment.getActivity()).onScrollStateChanged(false);
            }
        }
    }
}
