/*
 * Click listener on InteractActivity that opens InteractLikeListActivity with an explicit intent
 * and no extras, leaving the current screen open beneath it.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.view.View;

class OpenLikeListClickListener implements View.OnClickListener {

    final InteractActivity activity;

    OpenLikeListClickListener(InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, InteractLikeListActivity.class);
        activity.startActivity(i);
    }
}
