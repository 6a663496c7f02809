/*
 * Decides, on each load-more request from the comment adapter, whether to fetch the next comment
 * page or to end loading.
 */
package com.norralix.app.articles.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

class TopicLoadMoreListener2 implements BaseQuickAdapter.RequestLoadMoreListener {

    final TopicDetailsActivity activity;

    TopicLoadMoreListener2(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, with pageSize 20 and pageNumber 2, a commentCount of 45 gives 45 >= 40 and
        // loads page 3, while 39 stops load-more.
        if (activity.commentCount >= activity.pageNumber * activity.pageSize) {
            activity.loadCommentPage(activity.pageNumber + 1);
        } else {
            activity.commentAdapter.loadMoreComplete();
            activity.commentAdapter.loadMoreEnd();
        }
    }
}
