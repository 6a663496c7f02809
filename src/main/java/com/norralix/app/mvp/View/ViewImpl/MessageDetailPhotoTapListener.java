package com.norralix.app.mvp.View.ViewImpl;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class MessageDetailPhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
    final MessageDetailActivityImp activity;

    MessageDetailPhotoTapListener(MessageDetailActivityImp activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // Any tap on the enlarged picture calls showListView, whatever the tap coordinates.
        activity.showListView();
    }
}
