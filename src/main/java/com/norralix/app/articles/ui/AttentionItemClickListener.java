/*
 * Opens the person page for a tapped user in the attention list, taking the user's id and nickname
 * from the activity's users list at the tapped position.
 */
package com.norralix.app.articles.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.network.mode.response.User;

class AttentionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final AttentionListActivity activity;

    AttentionItemClickListener(AttentionListActivity followersListActivity) {
        this.activity = followersListActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes users directly, so that list must match what the adapter shows.
        User user  = activity.users.get(position);
        PersonCenterActivity1.start(activity,user.getUserId(),user.getNickName());
    }
}
