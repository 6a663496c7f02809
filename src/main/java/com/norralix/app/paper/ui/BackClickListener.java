/*
 * Closes the detail screen on a click by finishing the activity it was given.
 */
package com.norralix.app.paper.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PaperDetailActivity activity;
    BackClickListener(PaperDetailActivity activity
    ){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
