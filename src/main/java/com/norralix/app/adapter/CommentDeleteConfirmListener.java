/*
 * Runs when the delete confirmation dialog reports a click. It reuses the comment and row position
 * held by the CommentMenuItemClickListener that opened the dialog to call
 * CommentAdapter.reportComment, which issues the delete request.
 */
package com.norralix.app.adapter;

import android.content.DialogInterface;

/**
 * 处理CommentAdapter中的Comment Delete Confirm listener
 * {@link CommentMenuItemClickListener#onItemClick(AdapterView, View, int, long)}
 */
class CommentDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CommentMenuItemClickListener parent;

    CommentDeleteConfirmListener(CommentMenuItemClickListener parent) {
        this.parent = parent;
    }



    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.reportComment(parent.comment, parent.position);
    }
}
