/*
 * Writes each seek bar change into dayThreeEdit with an offset of two, so progress 0 shows 2 and
 * progress 24 shows 26.
 */
package com.norralix.app.activity;

import android.widget.SeekBar;

class MacdSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    final AverageMACDSettingActivity activity;

    MacdSeekBarListener2(AverageMACDSettingActivity averageMACDSettingActivity) {
        activity = averageMACDSettingActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.dayThreeEdit.setText(String.valueOf(progress + 2));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        // Clears the field's selected state when a drag begins.
        activity.dayThreeEdit.setSelected(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
