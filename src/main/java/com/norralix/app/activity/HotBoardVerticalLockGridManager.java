/*
 * Span-based grid manager for HotBoardActivity; returning false from canScrollVertically stops the
 * attached RecyclerView from scrolling up or down by itself.
 */
package com.norralix.app.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class HotBoardVerticalLockGridManager extends GridLayoutManager {
    final HotBoardActivity activity;

    HotBoardVerticalLockGridManager(HotBoardActivity activity, Context context, int spanCount) {
        super(context, spanCount);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
