/*
 * Drives pull-to-refresh for the following list, reloading page 1 for the current user when userId
 * is -1 and for the given user otherwise.
 */
package com.norralix.app.articles.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class FollowingPtrHandler implements PtrHandler {
    private final FollowingListActivity activity;

    FollowingPtrHandler(FollowingListActivity followingListActivity) {
        this.activity = followingListActivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only while the list is scrolled to its top.
        return !activity.recyclerView.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if(activity.userId==-1){
            activity.loadMyFollowing(1, activity.PAGE_SIZE);
        }else{
            activity.loadUserFollowing(1, activity.PAGE_SIZE);
        }
    }
}
