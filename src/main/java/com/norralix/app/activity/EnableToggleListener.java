/*
 * Enables or disables the second-day inputs of AverageChengJiaoLiangSettingActivity to match the
 * state of dayTwoCheckBox, and restyles the text field for each state.
 */
package com.norralix.app.activity;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;

class EnableToggleListener implements View.OnClickListener {
    final AverageChengJiaoLiangSettingActivity activity;

    EnableToggleListener(AverageChengJiaoLiangSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // When the box is checked, the edit text and seek bar are enabled, the field takes focus
        // with the keyboard shown, and it gets the activity's themed background from
        // editTextBgValue.
        if (activity.dayTwoCheckBox.isChecked()) {
            activity.dayTwoEditText.setEnabled(true);
            activity.dayTwoSeekBar.setEnabled(true);
            AverageChengJiaoLiangSettingActivity.focusAndShowKeyboard(activity, activity.dayTwoEditText);
            activity.dayTwoEditText.setBackgroundResource(activity.editTextBgValue.resourceId);
            activity.dayTwoEditText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_black));
            return;
        }
        // When the box is unchecked, focusability is removed along with the enabled state, and a
        // fixed drawable and a dim grey text colour replace the themed look.
        activity.dayTwoEditText.setFocusable(false);
        activity.dayTwoEditText.setEnabled(false);
        activity.dayTwoSeekBar.setEnabled(false);
        activity.dayTwoEditText.setBackgroundResource(R.drawable.edittext_enabled);
        activity.dayTwoEditText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_dim_gray));
    }
}
