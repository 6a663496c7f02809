/*
 * Decides whether the feedback detail's comment list fetches another page when the adapter asks
 * for more.
 */
package com.norralix.app.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

class FeedBackDetailLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final FeedBackDetailActivity activity;

    FeedBackDetailLoadMoreListener(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // More is fetched while totalCount ≥ currentPage × PAGE_SIZE; if PAGE_SIZE were 10 with 25
        // comments, page 2 asks for page 3 (25 ≥ 20), but on page 3 loading ends (25 < 30).
        if (activity.totalCount >= activity.currentPage * FeedBackDetailActivity.PAGE_SIZE) {
            activity.loadComments(activity.currentPage + 1, FeedBackDetailActivity.PAGE_SIZE);
        } else {
            activity.adapter.loadMoreComplete();
            activity.adapter.loadMoreEnd();
        }
    }
}
