package com.norralix.app.imageloader;

class EditPhotoTapListener implements PhotoViewClickListener {
    final PhotosPreviewEditActivity.EditPagerAdapter holder;

    EditPhotoTapListener(PhotosPreviewEditActivity.EditPagerAdapter holder) { this.holder = holder; }
    /**
     * In the edit preview, a tap hands the selection back and closes the screen.
     */
    @Override
    public void onPhotoTap() {
        holder.activity.returnSelection();
    }
}
