/*
 * Runs on every focus change, gained or lost, whichever view it is attached to.
 */
package com.norralix.app.activity;

import android.view.View;

/**
 * Day one 焦点监听：输入为空时进度归零
 */
class AverageVolumeFocusListener implements View.OnFocusChangeListener {
    private final AverageChengJiaoLiangSettingActivity activity;

    AverageVolumeFocusListener(AverageChengJiaoLiangSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // An empty day-one field is refilled with "1" and its seek bar goes to progress 0, so the
        // field never stays blank.
        if (activity.dayOneEditText.getText().toString().equals("")) {
            activity.dayOneEditText.setText("1");
            activity.dayOneSeekBar.setProgress(0);
        }
    }
}
