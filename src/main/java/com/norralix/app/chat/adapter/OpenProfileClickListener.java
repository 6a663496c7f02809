/*
 * Opens the person page for the one User captured when the row was bound, using the hosting
 * activity held by UserListAdapter and the user's id and nickname.
 */
package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.network.mode.response.User;

class OpenProfileClickListener implements View.OnClickListener {
    final UserListAdapter adapter;
    final User user;

    OpenProfileClickListener(UserListAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        PersonCenterActivity1.start(adapter.activity, user.getUserId(), user.getNickName());
    }
}
