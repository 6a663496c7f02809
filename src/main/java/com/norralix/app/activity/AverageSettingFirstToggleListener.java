/*
 * Enables or disables the day-one field and its seek bar together to match the checkbox state
 * after a click, switching the field between an active look and a dimmed one. In the active look
 * the background comes from the activity's editBgValue and the text colour is comment_light_black;
 * in the dimmed look they are a fixed drawable and solid_dim_gray.
 */
package com.norralix.app.activity;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;

class AverageSettingFirstToggleListener implements View.OnClickListener {
    final AverageSettingActivity activity;

    AverageSettingFirstToggleListener(AverageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dayOneCheck.isChecked()) {
            activity.dayOneEdit.setEnabled(true);
            activity.dayOneSeek.setEnabled(true);
            // The disable branch clears focusability, which setEnabled(true) does not restore; the
            // enable branch passes the field to focusEditText on the activity instead.
            AverageSettingActivity.focusEditText(activity, activity.dayOneEdit);
            activity.dayOneEdit.setBackgroundResource(activity.editBgValue.resourceId);
            activity.dayOneEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_black));
        } else {
            activity.dayOneEdit.setFocusable(false);
            activity.dayOneEdit.setEnabled(false);
            activity.dayOneSeek.setEnabled(false);
            activity.dayOneEdit.setBackgroundResource(R.drawable.edittext_enabled);
            activity.dayOneEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_dim_gray));
        }
    }
}
