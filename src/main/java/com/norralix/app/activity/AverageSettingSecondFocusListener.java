/*
 * Refills the day-two field of the averages screen with 1 and resets its seek bar to 0 when focus
 * changes while the field is empty.
 */
package com.norralix.app.activity;

import android.view.View;

class AverageSettingSecondFocusListener implements View.OnFocusChangeListener {
    final AverageSettingActivity activity;

    AverageSettingSecondFocusListener(AverageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both focus gain and focus loss, because hasFocus is not read.
        if (activity.dayTwoEdit.getText().toString().equals("")) {
            activity.dayTwoEdit.setText("1");
            activity.dayTwoSeek.setProgress(0);
        }
    }
}
