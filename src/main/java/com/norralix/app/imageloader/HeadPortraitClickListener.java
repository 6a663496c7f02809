/*
 * Passes a photo tap to the held HeadPortraitActivity, which closes with its exit animation.
 */
package com.norralix.app.imageloader;

class HeadPortraitClickListener implements PhotoViewClickListener {
    final HeadPortraitActivity activity;

    HeadPortraitClickListener(HeadPortraitActivity headportraitactivity) {
        this.activity = headportraitactivity;
    }

    @Override
    public void onPhotoTap() {
        activity.finishWithAnimation();
    }
}
