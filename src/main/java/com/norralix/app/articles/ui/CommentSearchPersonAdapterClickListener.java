package com.norralix.app.articles.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.network.mode.response.User;

class CommentSearchPersonAdapterClickListener implements BaseQuickAdapter.OnItemClickListener {

    final CommentSearchPersonActivity activity;

    CommentSearchPersonAdapterClickListener(CommentSearchPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The tapped position indexes getData() directly, and the item is cast to User before
        // being returned to the caller.
        User user = (User) baseQuickAdapter.getData().get(position);
        activity.returnSelectedUser(user);
    }
}
