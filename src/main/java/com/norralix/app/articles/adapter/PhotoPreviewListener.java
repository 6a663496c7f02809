/*
 * Opens the preview screen for a tapped thumbnail, passing the adapter's whole path list (which
 * may end with the sentinel) and the tapped index.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import com.norralix.app.imageloader.PhotosPreviewActivity;

class PhotoPreviewListener implements View.OnClickListener {
    final PhotoGridAdapter owner;
    final int position;

    PhotoPreviewListener(PhotoGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PhotosPreviewActivity.start(owner.activity, owner.photoPaths, position, true, false);
    }
}
