package com.norralix.app.articles.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

class TopicLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final DynamicFragment owner;

    TopicLoadMoreListener(DynamicFragment dynamicFragment) {
        this.owner = dynamicFragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads the next page while the server total exceeds the items held. The page after the
        // last one received is asked for, and the page size here is 10.
        if (owner.totalNumber > owner.listAdapter.getData().size()) {
            owner.loadTopics(owner.page + 1, 10);
        } else {
            owner.listAdapter.loadMoreComplete();
            owner.listAdapter.loadMoreEnd();
        }
    }
}
