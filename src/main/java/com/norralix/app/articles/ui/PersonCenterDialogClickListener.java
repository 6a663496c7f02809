/*
 * Button handler for a dialog on PersonCenterActivity1. It calls unfollowUser and ignores which
 * button was pressed.
 */
package com.norralix.app.articles.ui;

import android.content.DialogInterface;

class PersonCenterDialogClickListener implements DialogInterface.OnClickListener {
    final PersonCenterActivity1 activity;

    PersonCenterDialogClickListener(PersonCenterActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.unfollowUser();
    }
}
