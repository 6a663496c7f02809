/*
 * Click handler for the photo grid's add cell that asks the owning CommentEditActivity to show its
 * picture dialog, and does nothing when the adapter has no activity.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import com.norralix.app.articles.ui.CommentEditActivity;

class CommentAddPhotoListener implements View.OnClickListener {
    final PhotoGridAdapter owner;

    CommentAddPhotoListener(PhotoGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity != null) {
            ((CommentEditActivity) owner.activity).showPictureDialog();
        }
    }
}
