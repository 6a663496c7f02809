/*
 * Dialog button listener that asks the presenter to delete the detail activity's selected messages
 * of the current type, with MessageDeleteCallback handling the result.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.content.DialogInterface;

class MessageDeleteConfirmListener implements DialogInterface.OnClickListener {
    final MessageDetailActivityImp activity;

    MessageDeleteConfirmListener(MessageDetailActivityImp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so any button this listener is attached to starts the
        // delete.
        activity.presenter.deleteMessages(activity.messages, activity.type, new MessageDeleteCallback(this));

    }
}
