/*
 * Positive button of a dialog on the group profile screen; pressing it makes the activity destroy
 * the group.
 */
package com.norralix.app.chat.ui;

import android.content.DialogInterface;

class DialogPositiveListener implements DialogInterface.OnClickListener {

    final GroupProfileActivity activity;

    DialogPositiveListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.destroyGroup();
    }
}
