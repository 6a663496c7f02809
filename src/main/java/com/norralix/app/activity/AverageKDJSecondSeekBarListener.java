/*
 * Keeps the third-day text field in step with a seek bar: each progress change writes progress
 * plus two into the field, so progress 0 shows 2 and progress 8 shows 10.
 */
package com.norralix.app.activity;

import android.widget.SeekBar;

class AverageKDJSecondSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AverageKDJSettingActivity activity;

    AverageKDJSecondSeekBarListener(AverageKDJSettingActivity averageKDJSettingActivity) {
        this.activity = averageKDJSettingActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.dayThreeEditText.setText(String.valueOf(progress + 2));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Grabbing the thumb clears the field's selected state.
        this.activity.dayThreeEditText.setSelected(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
