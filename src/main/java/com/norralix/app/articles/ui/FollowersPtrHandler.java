/*
 * Drives pull-to-refresh for the followers list, reloading page 1 for the current user when userId
 * is -1 and for the given user otherwise.
 */
package com.norralix.app.articles.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class FollowersPtrHandler extends PtrDefaultHandler {
    private final FollowersListActivity activity;

    FollowersPtrHandler(FollowersListActivity followersListActivity) {
        this.activity = followersListActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if(activity.userId==-1){
            activity.loadMyFollowers(1, activity.PAGE_SIZE);
        }else{
            activity.loadUserFollowers(1, activity.PAGE_SIZE);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the list cannot scroll further up, that is, when it is
        // at its top.
        return !activity.recyclerView.canScrollVertically(-1);
    }
}
