/*
 * Load-more listener wired to InteractLikeListActivity's comment adapter. It asks loadPage for the
 * next page of the current listType while totalCount exceeds page * PAGE_SIZE; otherwise it stops
 * the refresh header and marks the comment footer as finished.
 */
package com.norralix.app.chat.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 加载更多
 */
class LikeRecyclerLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * 拥有Activity的引用
     */
    final InteractLikeListActivity activity;

    LikeRecyclerLoadMoreListener(InteractLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // With a page size of 15, totalCount 45 at page 3 gives 45 > 45, which is false, so no
        // fourth page is requested.
        if (activity.totalCount > (activity.page * InteractLikeListActivity.PAGE_SIZE)) {
            activity.loadPage(activity.listType, activity.page + 1);
        } else {
            activity.refreshLayout.refreshComplete();
            activity.commentAdapter.loadMoreComplete();
            activity.commentAdapter.loadMoreEnd();
        }
    }
}
