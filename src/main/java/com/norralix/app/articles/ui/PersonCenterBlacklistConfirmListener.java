/*
 * Handles the confirm button of the blacklist dialog opened by PersonCenterMenuItemListener. It
 * records a click event tagged with the user id, then calls the activity's addToBlacklist().
 */
package com.norralix.app.articles.ui;

import android.content.DialogInterface;

import com.norralix.app.storage.StorageManager;

class PersonCenterBlacklistConfirmListener implements DialogInterface.OnClickListener {

    final PersonCenterMenuItemListener parent;

    PersonCenterBlacklistConfirmListener(PersonCenterMenuItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity is reached through the menu listener that built this dialog.
        StorageManager.getInstance().trackClickParts("gr_lh", "拉黑", "拉黑", "userID", String.valueOf(parent.activity.userId));
        parent.activity.addToBlacklist();
    }
}
