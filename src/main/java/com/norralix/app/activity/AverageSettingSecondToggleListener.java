package com.norralix.app.activity;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;

class AverageSettingSecondToggleListener implements View.OnClickListener {
    final AverageSettingActivity activity;

    AverageSettingSecondToggleListener(AverageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A checkbox toggles before its click listener runs, so this reads the new state.
        if (activity.dayTwoCheck.isChecked()) {
            activity.dayTwoEdit.setEnabled(true);
            activity.dayTwoSeek.setEnabled(true);
            AverageSettingActivity.focusEditText(activity, activity.dayTwoEdit);
            // Enabled fields take the themed background from editBgValue.
            activity.dayTwoEdit.setBackgroundResource(activity.editBgValue.resourceId);
            activity.dayTwoEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_black));
        } else {
            // Disabled fields lose focusability and get a fixed drawable with gray text.
            activity.dayTwoEdit.setFocusable(false);
            activity.dayTwoEdit.setEnabled(false);
            activity.dayTwoSeek.setEnabled(false);
            activity.dayTwoEdit.setBackgroundResource(R.drawable.edittext_enabled);
            activity.dayTwoEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_dim_gray));
        }
    }
}
