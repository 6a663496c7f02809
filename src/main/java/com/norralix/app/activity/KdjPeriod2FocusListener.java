package com.norralix.app.activity;

import android.view.View;

class KdjPeriod2FocusListener implements View.OnFocusChangeListener {
    final AverageKDJSettingActivity activity;

    KdjPeriod2FocusListener(AverageKDJSettingActivity averageKDJSettingActivity) {
        activity = averageKDJSettingActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both focus gain and focus loss. Leaving the second period empty sends its seek
        // bar back to 0.
        if (activity.dayTwoEditText.getText().toString().equals("")) {
            if(activity.dayTwoEditText.getText().toString().equals("1")){
                activity.dayTwoSeekBar.setProgress(0);
            }else{
                activity.dayTwoSeekBar.setProgress(0);
            }
        }
    }
}
