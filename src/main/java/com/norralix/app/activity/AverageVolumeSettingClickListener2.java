/*
 * Syncs the day-one edit text and seek bar with dayOneCheckBox when it is clicked. Checked enables
 * both, focuses the field with the keyboard, and gives it the theme background from
 * editTextBgValue and dark text. Unchecked disables both, makes the field unfocusable, and gives
 * it the edittext_enabled drawable and dim gray text.
 */
package com.norralix.app.activity;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;

class AverageVolumeSettingClickListener2 implements View.OnClickListener {
    final AverageChengJiaoLiangSettingActivity activity;

    AverageVolumeSettingClickListener2(AverageChengJiaoLiangSettingActivity averageChengJiaoLiangSettingActivity) {
        this.activity = averageChengJiaoLiangSettingActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.dayOneCheckBox.isChecked()) {
            activity.dayOneEditText.setEnabled(true);
            activity.dayOneSeekBar.setEnabled(true);
            AverageChengJiaoLiangSettingActivity.focusAndShowKeyboard(activity, activity.dayOneEditText);
            activity.dayOneEditText.setBackgroundResource(activity.editTextBgValue.resourceId);
            activity.dayOneEditText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_black));
            // Returning here keeps the disabling steps below for the unchecked case only.
            return;
        }
        activity.dayOneEditText.setFocusable(false);
        activity.dayOneEditText.setEnabled(false);
        activity.dayOneSeekBar.setEnabled(false);
        activity.dayOneEditText.setBackgroundResource(R.drawable.edittext_enabled);
        activity.dayOneEditText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_dim_gray));
    }
}
