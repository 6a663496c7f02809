/*
 * Turns a tap on a comment row into CommentAdapter.showCommentMenu. It passes the comment from the
 * view's plain tag and the row index from R.id.image_tag, and the Integer cast relies on
 * convertComment having stored both.
 */
package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.FeedBackComment;

/**
 * 处理CommentAdapter中的Content click event
 * {@link CommentAdapter#convertComment(BaseViewHolder, FeedBackComment)}
 */
class CommentContentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;

    CommentContentClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.showCommentMenu((FeedBackComment) v.getTag(), (Integer) v.getTag(R.id.image_tag));
    }
}
