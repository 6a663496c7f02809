/*
 * Handles the following list's load-more request: while the total may hold more users it loads the
 * next page, for the current user when userId is -1 or for the given user otherwise; else it ends
 * loading.
 */
package com.norralix.app.articles.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

class FollowingLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final FollowingListActivity activity;

    FollowingLoadMoreListener(FollowingListActivity followingListActivity) {
        this.activity = followingListActivity;
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pages of 15 and pageIndex 2, a totalCount of 40 asks for page 3, while 20
        // ends loading.
        if (activity.totalCount >= activity.pageIndex * activity.PAGE_SIZE) {
            if(activity.userId==-1){
                activity.loadMyFollowing(activity.pageIndex + 1, activity.PAGE_SIZE);
            }else{
                activity.loadUserFollowing(activity.pageIndex + 1, activity.PAGE_SIZE);
            }

        } else {
            activity.adapter.loadMoreComplete();
            activity.adapter.loadMoreEnd();
        }
    }
}
