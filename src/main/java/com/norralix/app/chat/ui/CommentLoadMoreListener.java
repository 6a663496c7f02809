/*
 * Decides, when the comment list scrolls to its end, whether another page exists. It compares the
 * server total stored by CommentListCallback with the number of items the pages loaded so far can
 * hold, and either requests the next page or marks the footer as finished.
 */
package com.norralix.app.chat.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

class CommentLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * 拥有引用
     */
    final InteractCommentListActivity activity;

    CommentLoadMoreListener(InteractCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // With a page size of 15: totalCount 40 at page 2 gives 40 > 30, so page 3 loads; at page
        // 3, 40 > 45 is false, so loadMoreEnd shows no more data.
        if (activity.totalCount > (activity.page * InteractCommentListActivity.PAGE_SIZE)) {
            activity.loadComments(activity.page + 1, InteractCommentListActivity.PAGE_SIZE);
        } else {
            activity.refreshLayout.refreshComplete();
            activity.commentAdapter.loadMoreComplete();
            activity.commentAdapter.loadMoreEnd();
        }

    }
}
