/*
 * Pages the focus list when its adapter asks for more.
 */
package com.norralix.app.articles.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

class CommentSearchPersonLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final CommentSearchPersonActivity activity;

    CommentSearchPersonLoadMoreListener(CommentSearchPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // focusPage holds the server total. With pageSize 20 and pageIndex 2, a total of 45 passes
        // 45 >= 40 and page 3 is requested, while a total of 35 ends loading.
        if (activity.focusPage >= activity.pageIndex * activity.pageSize) {
            activity.loadFocusList(activity.pageIndex + 1, activity.pageSize);
            return;
        }
        activity.focusFrame.refreshComplete();
        activity.focusAdapter.loadMoreEnd();
    }
}
