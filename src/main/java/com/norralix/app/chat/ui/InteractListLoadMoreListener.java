/*
 * Asks for the next interaction page when the server total exceeds what the loaded pages cover;
 * otherwise it stops the indicators and marks the list complete.
 */
package com.norralix.app.chat.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

class InteractListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final InteractAtListActivity activity;

    InteractListLoadMoreListener(InteractAtListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // pages hold 15 items; load the next one while more remain
        if (activity.totalCount > activity.page * 15) {
            // E.g. totalCount 15 and page 1: 15 > 15 fails, so loading ends.
            activity.loadPage(activity.listType, activity.page + 1);
        } else {
            activity.refreshLayout.refreshComplete();
            activity.interactAdapter.loadMoreComplete();
            activity.interactAdapter.loadMoreEnd();
        }
    }
}
