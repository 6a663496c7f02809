package com.norralix.app.mvp.View.ViewImpl;

import android.view.View;

class IndexRefreshClickListener implements View.OnClickListener {
    final IndexInfoActivity activity;

    IndexRefreshClickListener(IndexInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // initialPosition must be a valid index into fragments, or this throws.
        activity.fragments.get(activity.initialPosition).scrollToTop();
    }
}
