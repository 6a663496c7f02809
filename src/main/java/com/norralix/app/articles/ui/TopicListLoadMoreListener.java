package com.norralix.app.articles.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

class TopicListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final TopicListActivity activity;

    TopicListLoadMoreListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // totalCount holds the server total from the last load. While that total exceeds the
        // size of adapter.getData(), the next page of 15 is requested.
        if (activity.totalCount > activity.adapter.getData().size()) {
            activity.loadTopics(activity.pageIndex + 1, 15);
            return;
        }
        activity.adapter.loadMoreComplete();
        activity.adapter.loadMoreEnd();
    }
}
