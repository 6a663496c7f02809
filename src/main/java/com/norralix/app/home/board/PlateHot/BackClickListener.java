/*
 * Closes the hosting activity when the attached view is clicked.
 */
package com.norralix.app.home.board.PlateHot;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final PlateHotNewActivity activity;

    BackClickListener(PlateHotNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
