package com.norralix.app.activity;

import android.view.View;

class KdjPeriod3FocusListener implements View.OnFocusChangeListener {
    final AverageKDJSettingActivity activity;

    KdjPeriod3FocusListener(AverageKDJSettingActivity averageKDJSettingActivity) {
        activity = averageKDJSettingActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both focus gain and focus loss. Leaving the third period empty sets it to 2 and
        // sends its seek bar back to 0.
        if (activity.dayThreeEditText.getText().toString().equals("")) {
            activity.dayThreeEditText.setText("2");
            activity.dayThreeSeekBar.setProgress(0);
        }
    }
}
