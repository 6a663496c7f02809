/*
 * Writes each seek bar change into dayTwoEdit with an offset of ten, so progress 0 shows 10 and
 * progress 20 shows 30.
 */
package com.norralix.app.activity;

import android.widget.SeekBar;

class MacdSeekBarListener1 implements SeekBar.OnSeekBarChangeListener {
    final AverageMACDSettingActivity activity;

    MacdSeekBarListener1(AverageMACDSettingActivity averageMACDSettingActivity) {
        activity = averageMACDSettingActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.dayTwoEdit.setText(String.valueOf(progress + 10));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        // Clears the field's selected state when a drag begins.
        activity.dayTwoEdit.setSelected(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
