/*
 * Opens PhotosPreviewActivity on the whole pictures list, starting at the tapped position, with
 * the flag pair true, false that CommentPictureAdapter uses for local pictures.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import com.norralix.app.imageloader.PhotosPreviewActivity;

class LocalPictureClickListener implements View.OnClickListener {
    final int position;
    final CommentPictureAdapter owner;

    LocalPictureClickListener(CommentPictureAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view) {
        PhotosPreviewActivity.start(this.owner.activity, this.owner.pictures, position, true, false);
    }
}
