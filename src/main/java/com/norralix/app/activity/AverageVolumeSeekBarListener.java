/*
 * Mirrors the first-day seek bar into its text field as progress plus one, so progress 0 shows 1
 * and progress 4 shows 5.
 */
package com.norralix.app.activity;

import android.widget.SeekBar;

class AverageVolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AverageChengJiaoLiangSettingActivity activity;

    AverageVolumeSeekBarListener(AverageChengJiaoLiangSettingActivity averageChengJiaoLiangSettingActivity) {
        this.activity = averageChengJiaoLiangSettingActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.dayOneEditText.setText(String.valueOf(progress + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Grabbing the thumb clears the field's selected state, and releasing it does nothing.
        this.activity.dayOneEditText.setSelected(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
