package com.norralix.app.articles.adapter;

import android.content.DialogInterface;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final int position;
    final CommentAdapter owner;

    DeleteConfirmListener2(CommentAdapter paramCommentAdapter, int paramInt) {
        owner = paramCommentAdapter;
        position = paramInt;
    }

    /**
     * The stored int is passed on, and the dialog's button index is ignored.
     */
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        owner.deleteComment(position);
    }
}
