/*
 * Mirrors the seek bar into the second-day text field, writing progress plus two on every change,
 * so progress 0 shows 2 and progress 5 shows 7; touching the thumb clears the field's selected
 * state.
 */
package com.norralix.app.activity;

import android.widget.SeekBar;

class AverageKDJSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AverageKDJSettingActivity activity;

    AverageKDJSeekBarListener(AverageKDJSettingActivity averageKDJSettingActivity) {
        this.activity = averageKDJSettingActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.dayTwoEditText.setText(String.valueOf(progress + 2));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.dayTwoEditText.setSelected(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
