/*
 * Dialog listener that ignores which button was pressed and calls owner.deleteComment with the
 * position captured at construction.
 */
package com.norralix.app.articles.adapter;

import android.content.DialogInterface;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final int position;
    final CommentAdapter owner;

    DeleteConfirmListener2(CommentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.deleteComment(position);
    }
}
