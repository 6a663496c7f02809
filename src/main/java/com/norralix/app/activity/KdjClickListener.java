/*
 * Stores the settings activity passed at construction, so the click handler can reach it without
 * looking at the clicked view.
 */
package com.norralix.app.activity;

import android.view.View;

/**
 * Forwards every click to the activity's resetToDefault.
 */
class KdjClickListener implements View.OnClickListener {
    final AverageKDJSettingActivity activity;

    KdjClickListener(AverageKDJSettingActivity averageKDJSettingActivity) {
        activity = averageKDJSettingActivity;
    }

    @Override
    public void onClick(View v) {
        activity.resetToDefault();
    }
}
