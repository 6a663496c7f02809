/*
 * Click listener on InteractActivity that opens InteractAtListActivity with an explicit intent and
 * no extras, leaving the current screen open beneath it.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.view.View;

class OpenAtListClickListener implements View.OnClickListener {

    final InteractActivity activity;

    OpenAtListClickListener(InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InteractAtListActivity.class);
        activity.startActivity(i);
    }
}
