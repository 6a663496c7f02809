/*
 * Load-more listener for the like adapter of InteractLikeListActivity. It requests the next page
 * of the current list type while the server total is larger than the pages loaded so far can hold;
 * otherwise it completes the indicators and marks the end.
 */
package com.norralix.app.chat.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 加载更多
 */
class LikeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * 拥有引用
     */
    final InteractLikeListActivity activity;

    LikeLoadMoreListener(InteractLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, with a page size of 15, totalCount 20 at page 1 gives 20 > 15 and page 2
        // loads; at page 2, 20 > 30 fails and loadMoreEnd runs.
        if (activity.totalCount > (activity.page * InteractLikeListActivity.PAGE_SIZE)) {
            activity.loadPage(activity.listType, activity.page + 1);
        } else {
            activity.refreshLayout.refreshComplete();
            activity.likeAdapter.loadMoreComplete();
            activity.likeAdapter.loadMoreEnd();
        }
    }
}
