/*
 * Pages the person search list when its adapter asks for more.
 */
package com.norralix.app.articles.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

class CommentSearchPersonPagingListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final CommentSearchPersonActivity activity;

    CommentSearchPersonPagingListener(CommentSearchPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // pageCount holds the server total. With pageSize 10 and searchPage 3, a total of 31
        // passes 31 >= 30 and page 4 is requested, while 25 ends loading.
        if (activity.pageCount >= activity.searchPage * activity.pageSize) {
            activity.searchPersons(activity.searchPage + 1, activity.pageSize);
            return;
        }
        activity.searchFrame.refreshComplete();
        activity.searchAdapter.loadMoreEnd();
    }
}
