/*
 * Negative button of a dialog on the group profile screen; pressing it makes the activity quit the
 * group.
 */
package com.norralix.app.chat.ui;

import android.content.DialogInterface;

class DialogNegativeListener implements DialogInterface.OnClickListener {

    final GroupProfileActivity activity;

    DialogNegativeListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.quitGroup();
    }
}
