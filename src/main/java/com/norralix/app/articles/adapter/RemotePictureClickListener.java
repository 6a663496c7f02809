/*
 * Opens PhotosPreviewActivity on the whole pictures list, starting at the tapped position, with
 * the flag pair false, true that CommentPictureAdapter uses for remote pictures.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import com.norralix.app.imageloader.PhotosPreviewActivity;

class RemotePictureClickListener implements View.OnClickListener {
    final int position;
    final CommentPictureAdapter owner;

    RemotePictureClickListener(CommentPictureAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view) {
        PhotosPreviewActivity.start(this.owner.activity, this.owner.pictures, this.position, false, true);
    }
}
