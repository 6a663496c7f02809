/*
 * Applies the select-all checkbox's state to the detail list each time the box is clicked.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.view.View;

class MessageDetailSelectAllListener implements View.OnClickListener {
    final MessageDetailActivityImp activity;

    MessageDetailSelectAllListener(MessageDetailActivityImp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The box has already toggled when onClick runs, so its new checked value is the one
        // passed on.
        activity.setAllSelected(activity.cbSelectAll.isChecked());
    }
}
