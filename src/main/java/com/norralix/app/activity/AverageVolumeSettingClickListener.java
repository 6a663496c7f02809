package com.norralix.app.activity;

import android.view.View;

/**
 * Hands the click straight to activity.resetToDefault(). There is no other behaviour.
 */
class AverageVolumeSettingClickListener implements android.view.View.OnClickListener {
    final AverageChengJiaoLiangSettingActivity activity;

    AverageVolumeSettingClickListener(AverageChengJiaoLiangSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetToDefault();
    }
}
