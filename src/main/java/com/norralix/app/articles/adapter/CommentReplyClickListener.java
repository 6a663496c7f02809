/*
 * Handles a comment's reply button. It logs a click event, then opens the comment editor of the
 * hosting topic details screen with a prompt built from the commenter's nickname.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import com.norralix.app.articles.ui.TopicDetailsActivity;
import com.norralix.app.network.mode.response.Comment;
import com.norralix.app.storage.StorageManager;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final Comment comment;

    CommentReplyClickListener(CommentAdapter commentAdapter, Comment comment) {
        this.adapter = commentAdapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // The adapter's activity must be a TopicDetailsActivity and the comment must have a user,
        // or the next step throws.
        StorageManager.getInstance().trackClick("gyh_hf");
        ((TopicDetailsActivity) this.adapter.activity).openCommentEditor("回复" + this.comment.getUser().getNickName());
    }
}
