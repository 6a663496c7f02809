/*
 * Opens the personal center page for the user stored under R.id.image_tag on the clicked view,
 * passing that user's id and nickname.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.network.mode.response.User;

class AvatarClickListener implements View.OnClickListener {
    final CommentAdapter adapter;

    AvatarClickListener(CommentAdapter commentAdapter) {
        this.adapter = commentAdapter;
    }

    @Override
    public void onClick(View view) {
        // CommentAdapter.convert stores the comment's User under this key on the portrait view.
        User user = (User) view.getTag(R.id.image_tag);
        PersonCenterActivity1.start(this.adapter.activity, user.getUserId(), user.getNickName());
    }
}
