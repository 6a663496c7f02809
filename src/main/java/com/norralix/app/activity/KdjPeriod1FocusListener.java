package com.norralix.app.activity;

import android.view.View;

class KdjPeriod1FocusListener implements View.OnFocusChangeListener {
    final AverageKDJSettingActivity activity;

    KdjPeriod1FocusListener(AverageKDJSettingActivity averageKDJSettingActivity) {
        activity = averageKDJSettingActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both focus gain and focus loss. Leaving the first period empty sets it to 1 and
        // sends its seek bar back to 0.
        if (activity.dayOneEditText.getText().toString().equals("")) {
            activity.dayOneEditText.setText("1");
            activity.dayOneSeekBar.setProgress(0);
        }
    }
}
