/*
 * Keeps the day-two text field of the owning settings screen in step with its seek bar, showing
 * the bar position as a one-based number whenever the bar moves.
 */
package com.norralix.app.activity;

import android.widget.SeekBar;

class AverageChengJiaoLiangSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AverageChengJiaoLiangSettingActivity activity;

    AverageChengJiaoLiangSeekBarListener(AverageChengJiaoLiangSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress starts at 0, so position 0 shows as 1 and position 9 shows as 10.
        activity.dayTwoEditText.setText(String.valueOf(progress + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.dayTwoEditText.setSelected(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
