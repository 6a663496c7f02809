/*
 * Grid layout manager that reports it cannot scroll vertically; it is built with the
 * GroupMemberListActivity.
 */
package com.norralix.app.chat.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

//不可纵向滚动的manager
class NonScrollGridLayoutManager extends GridLayoutManager {
    public NonScrollGridLayoutManager(GroupMemberListActivity activity, Context context, int spanCount) {
        super(context, spanCount);
        owner = activity;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false means a RecyclerView using this manager never scrolls its grid
        // vertically.
        return false;
    }

    final GroupMemberListActivity owner;
}
