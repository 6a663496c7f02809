package com.norralix.app.articles.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.network.mode.response.User;

/**
 * Takes the user at the tapped position from adapter.getData() and passes it to returnSelectedUser.
 */
class CommentSearchPersonItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final CommentSearchPersonActivity activity;

    CommentSearchPersonItemClickListener(CommentSearchPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The cast expects every adapter item to be a User. Any other type throws
        // ClassCastException here.
        User user = (User) baseQuickAdapter.getData().get(position);
        activity.returnSelectedUser(user);
    }
}
