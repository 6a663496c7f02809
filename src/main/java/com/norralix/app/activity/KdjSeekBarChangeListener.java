/*
 * Writes every seek bar change into the first KDJ period field as progress plus one, so progress 0
 * to 99 shows 1 to 100.
 */
package com.norralix.app.activity;

import android.widget.SeekBar;

class KdjSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final AverageKDJSettingActivity activity;

    KdjSeekBarChangeListener(AverageKDJSettingActivity averageKDJSettingActivity) {
        activity = averageKDJSettingActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.dayOneEditText.setText(String.valueOf(progress + 1));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        // Clears the field's selected state when a drag begins.
        activity.dayOneEditText.setSelected(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
