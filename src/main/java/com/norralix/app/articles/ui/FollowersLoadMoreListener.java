/*
 * Handles the followers list's load-more request: while more followers may exist it loads the next
 * page, for the current user when userId is -1 or for the given user otherwise; else it ends
 * loading.
 */
package com.norralix.app.articles.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

class FollowersLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final FollowersListActivity activity;

    FollowersLoadMoreListener(FollowersListActivity followersListActivity) {
        this.activity = followersListActivity;
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pages of 15 and pageIndex 2, a totalCount of 30 asks for page 3, while 29
        // ends loading.
        if (activity.totalCount >= activity.pageIndex * activity.PAGE_SIZE) {
            if(activity.userId==-1){
                activity.loadMyFollowers(activity.pageIndex + 1, activity.PAGE_SIZE);
            }else{
                activity.loadUserFollowers(activity.pageIndex + 1, activity.PAGE_SIZE);
            }

        } else {
            activity.adapter.loadMoreComplete();
            activity.adapter.loadMoreEnd();
        }
    }
}
