/*
 * Opens the detail activity's menuDialog on a long press and returns true, marking the long press
 * as handled.
 */
package com.norralix.app.activity;

import android.view.View;

class FeedBackDetailLongClickListener implements View.OnLongClickListener {

    final FeedBackDetailActivity activity;

    FeedBackDetailLongClickListener(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.menuDialog.show();
        return true;
    }
}
