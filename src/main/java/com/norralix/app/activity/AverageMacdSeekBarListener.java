/*
 * Mirrors the MACD screen's day-one seek bar into its text field, offsetting progress by 5 so that
 * position 0 shows 5.
 */
package com.norralix.app.activity;

import android.widget.SeekBar;

class AverageMacdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AverageMACDSettingActivity activity;

    AverageMacdSeekBarListener(AverageMACDSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // onProgressChanged fires for programmatic setProgress calls as well as drags, so any code
        // that moves the bar also rewrites this field.
        activity.dayOneEdit.setText(String.valueOf(progress + 5));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.dayOneEdit.setSelected(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
