package com.norralix.app.activity;

import android.view.View;

class KdjPeriod2FocusListener implements View.OnFocusChangeListener {
    final AverageKDJSettingActivity activity;

    KdjPeriod2FocusListener(AverageKDJSettingActivity averageKDJSettingActivity) {
        activity = averageKDJSettingActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both focus gain and focus loss. Leaving the second period empty sets it to 2 and
        // sends its seek bar back to 0.
        if (activity.dayTwoEditText.getText().toString().equals("")) {
            activity.dayTwoEditText.setText("2");
            activity.dayTwoSeekBar.setProgress(0);
        }
    }
}
