/*
 * In the plain preview, a tap on a photo closes the whole activity through the adapter's activity
 * reference.
 */
package com.norralix.app.imageloader;

class PreviewTapListener implements PhotoViewClickListener {
    final PhotosPreviewActivity.PreviewPagerAdapter holder;

    PreviewTapListener(PhotosPreviewActivity.PreviewPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onPhotoTap() {
        holder.activity.finish();
    }
}
