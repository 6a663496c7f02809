/*
 * Decides, when the topic list scrolls to its end, whether to fetch the next page or tell the
 * adapter that no more data exists.
 */
package com.norralix.app.chat.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

class AtListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final InteractAtListActivity activity;

    AtListLoadMoreListener(InteractAtListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // pages hold 15 items; load the next one while more remain
        if (activity.totalCount > activity.page * 15) {
            // E.g. totalCount 31 and page 2: 31 > 30, so page 3 loads; at page 3, 31 > 45 fails
            // and loading ends.
            activity.loadPage(activity.listType, activity.page + 1);
        } else {
            activity.refreshLayout.refreshComplete();
            activity.topicAdapter.loadMoreComplete();
            activity.topicAdapter.loadMoreEnd();
        }
    }
}
