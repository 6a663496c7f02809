/*
 * Click listener on InteractActivity that opens InteractCommentListActivity with an explicit
 * intent and no extras, leaving the current screen open beneath it.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.view.View;

class OpenCommentListClickListener implements View.OnClickListener {

    final InteractActivity activity;

    OpenCommentListClickListener(InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InteractCommentListActivity.class);
        activity.startActivity(i);
    }
}
