/*
 * Forwards avatar taps to CommentAdapter.openCommenterProfile. It reads the comment from the
 * view's R.id.image_tag, which convertComment sets on the avatar image before attaching this
 * listener.
 */
package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.FeedBackComment;

/**
 * 处理CommentAdapter中的Avatar click event
 * {@link CommentAdapter#convertComment(BaseViewHolder, FeedBackComment)}
 */
class CommentAvatarClickListener implements View.OnClickListener {
    final CommentAdapter adapter;

    CommentAvatarClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.openCommenterProfile((FeedBackComment) v.getTag(R.id.image_tag));
    }
}
