/*
 * Grid layout for a HotBoardActivity list whose canScrollVertically always returns false, so the
 * RecyclerView using it does not scroll vertically on its own.
 */
package com.norralix.app.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class HotBoardLockedGridLayoutManager extends GridLayoutManager {
    final HotBoardActivity activity;

    HotBoardLockedGridLayoutManager(HotBoardActivity activity, Context context, int spanCount) {
        super(context, spanCount);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
