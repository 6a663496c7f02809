/*
 * Mirrors the averages screen's day-one seek bar into its text field as a one-based number, so
 * progress 0 shows 1.
 */
package com.norralix.app.activity;

import android.widget.SeekBar;

class AverageSettingFirstSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AverageSettingActivity activity;

    AverageSettingFirstSeekBarListener(AverageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Also fires when a text watcher calls setProgress, which rewrites the field with the same
        // number.
        activity.dayOneEdit.setText(String.valueOf(progress + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.dayOneEdit.setSelected(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
