/*
 * Calls the detail activity's performDelete when the delete dialog reports a click, without
 * looking at which button index was pressed.
 */
package com.norralix.app.activity;

import android.content.DialogInterface;

class FeedBackDeleteDialogListener implements DialogInterface.OnClickListener {

    final FeedBackDetailActivity activity;

    FeedBackDeleteDialogListener(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.performDelete();
    }
}
