/*
 * GridLayoutManager built with the given span count that reports vertical scrolling as
 * unavailable, so its RecyclerView takes no vertical scroll of its own.
 */
package com.norralix.app.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class HotBoardNonScrollGridManager extends GridLayoutManager {
    final HotBoardActivity activity;

    HotBoardNonScrollGridManager(HotBoardActivity activity, Context context, int spanCount) {
        super(context, spanCount);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
