/*
 * Confirm handler for the delete-friend dialog. It turns the activity's userId into a string by
 * concatenating it with "" and passes it to the presenter's deleteFriend().
 */
package com.norralix.app.articles.ui;

import android.content.DialogInterface;

class PersonCenterDeleteFriendListener implements DialogInterface.OnClickListener {

    final PersonCenterMenuItemListener parent;

    PersonCenterDeleteFriendListener(PersonCenterMenuItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.presenter.deleteFriend(parent.activity.userId + "");
    }
}
