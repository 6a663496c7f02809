/*
 * Closes the owning SimpleBroadActivity when the attached view is clicked; it keeps no state of
 * its own.
 */
package com.norralix.app.board;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final SimpleBroadActivity activity;

    FinishOnClickListener(SimpleBroadActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
