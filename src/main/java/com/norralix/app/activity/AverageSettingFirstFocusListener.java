/*
 * Refills the day-one field of the averages screen with its minimum, 1, and resets its seek bar to
 * 0 when focus changes while the field is empty.
 */
package com.norralix.app.activity;

import android.view.View;

class AverageSettingFirstFocusListener implements View.OnFocusChangeListener {
    final AverageSettingActivity activity;

    AverageSettingFirstFocusListener(AverageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs whether focus is gained or lost, because hasFocus is not consulted.
        if (activity.dayOneEdit.getText().toString().equals("")) {
            activity.dayOneEdit.setText("1");
            activity.dayOneSeek.setProgress(0);
        }
    }
}
