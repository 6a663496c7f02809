/*
 * Reports to XiaoWoFragment2's parent fragment, on every scroll of the left list, whether the list
 * is below its top. The parent must implement ScrollStateChangeInterface, or the cast throws
 * ClassCastException. If there is no parent fragment, the call throws NullPointerException.
 */
package com.norralix.app.board.fragment;

import android.support.v7.widget.RecyclerView;

import com.norralix.app.board.ScrollStateChangeInterface;

class XiaoWoLeftParentScrollListener extends RecyclerView.OnScrollListener {
    final XiaoWoFragment2 owner;

    XiaoWoLeftParentScrollListener(XiaoWoFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView.canScrollVertically(-1)) {
            ((ScrollStateChangeInterface) owner.getParentFragment()).onScrollStateChanged(true);
        } else {
            ((ScrollStateChangeInterface) owner.getParentFragment()).onScrollStateChanged(false);
        }
    }
}
