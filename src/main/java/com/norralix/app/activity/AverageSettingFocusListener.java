/*
 * Refills the day-three field of the averages screen with 1 and resets its seek bar to 0 when
 * focus changes while the field is empty.
 */
package com.norralix.app.activity;

import android.view.View;

class AverageSettingFocusListener implements View.OnFocusChangeListener {
    final AverageSettingActivity activity;

    AverageSettingFocusListener(AverageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both focus gain and focus loss, because hasFocus is not read.
        if (activity.dayThreeEdit.getText().toString().equals("")) {
            activity.dayThreeEdit.setText("1");
            activity.dayThreeSeek.setProgress(0);
        }
    }
}
