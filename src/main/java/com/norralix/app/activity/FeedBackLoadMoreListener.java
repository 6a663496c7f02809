/*
 * Decides whether FeedBackActivity's feed list requests another page when the adapter reaches its
 * end.
 */
package com.norralix.app.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

class FeedBackLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final FeedBackActivity activity;

    FeedBackLoadMoreListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested while totalCount ≥ currentPage × PAGE_SIZE, so a total that
        // is an exact multiple (say 20 with pages of 10, on page 2) still triggers one more
        // request.
        if (activity.totalCount >= activity.currentPage * FeedBackActivity.PAGE_SIZE) {
            activity.loadFeedPage(activity.currentPage + 1, FeedBackActivity.PAGE_SIZE);
        } else {
            activity.feedAdapter.loadMoreComplete();
            activity.feedAdapter.loadMoreEnd();
        }
    }
}
