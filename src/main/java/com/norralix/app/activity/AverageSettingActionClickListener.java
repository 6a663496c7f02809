package com.norralix.app.activity;

import android.view.View;

class AverageSettingActionClickListener implements View.OnClickListener {
    final AverageSettingActivity activity;

    AverageSettingActionClickListener(AverageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to resetToDefault (the defaults) on the owning activity.
        activity.resetToDefault();
    }
}
