/*
 * Closes the image viewer screen when its view is clicked, finishing ImageViewActivity without
 * setting a result.
 */
package com.norralix.app.chat.ui;

import android.view.View;

class ImageViewCloseListener implements View.OnClickListener {

    final ImageViewActivity activity;

    ImageViewCloseListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
