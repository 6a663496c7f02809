/*
 * Restores a default when the second-day field is left blank: on any focus change, gained or lost,
 * an empty field is set to 1 and its seek bar to progress 0.
 */
package com.norralix.app.activity;

import android.view.View;

class AverageVolumeFocusListener2 implements View.OnFocusChangeListener {
    final AverageChengJiaoLiangSettingActivity activity;

    AverageVolumeFocusListener2(AverageChengJiaoLiangSettingActivity averageChengJiaoLiangSettingActivity) {
        this.activity = averageChengJiaoLiangSettingActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (this.activity.dayTwoEditText.getText().toString().equals("")) {
            this.activity.dayTwoEditText.setText("1");
            this.activity.dayTwoSeekBar.setProgress(0);
        }
    }
}
