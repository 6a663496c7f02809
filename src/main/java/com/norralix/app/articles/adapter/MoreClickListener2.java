/*
 * Opens a comment's overflow menu and prepares its third entry for the Comment stored in the
 * tapped view's tag.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import com.norralix.app.network.mode.response.Comment;

class MoreClickListener2 implements View.OnClickListener {
    final CommentAdapter owner;

    MoreClickListener2(CommentAdapter owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.menuAdapter.show();
        Comment comment = (Comment) view.getTag();
        // 他人的评论只能举报，自己的评论可以删除
        if (comment.getUser().getUserId() != owner.mode)
            owner.menuItems[2] = "举报";
        else
            owner.menuItems[2] = "删除评论";
        // Refreshes the menu list so the changed third label shows.
        owner.menuAdapter.getAdapter().notifyDataSetChanged();
        // A fresh item listener is installed on every tap, so the menu acts on this comment and
        // not on the one from the previous opening.
        owner.menuAdapter.getListView().setOnItemClickListener(new MoreOptionClickListener(this, comment));
    }
}
