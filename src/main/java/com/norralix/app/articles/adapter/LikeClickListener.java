/*
 * Click listener for a comment's like control. It records a tracking event on every tap, and only
 * when the login check passes does it hand the Comment stored in the view's tag to
 * owner.toggleLike.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import com.norralix.app.network.mode.response.Comment;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;

class LikeClickListener implements View.OnClickListener {
    final CommentAdapter owner;

    LikeClickListener(CommentAdapter owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        StorageManager.getInstance().trackClick("gyh_likepl");
        if (AccountUtil.checkLoginState())
            this.owner.toggleLike((Comment) view.getTag());
    }
}
