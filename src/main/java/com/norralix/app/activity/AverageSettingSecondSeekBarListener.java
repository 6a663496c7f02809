/*
 * Mirrors the averages screen's day-two seek bar into its text field as a one-based number, so
 * progress 0 shows 1.
 */
package com.norralix.app.activity;

import android.widget.SeekBar;

class AverageSettingSecondSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AverageSettingActivity activity;

    AverageSettingSecondSeekBarListener(AverageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for programmatic setProgress calls as well as drags, so code that moves the bar
        // also rewrites this field.
        activity.dayTwoEdit.setText(String.valueOf(progress + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.dayTwoEdit.setSelected(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
