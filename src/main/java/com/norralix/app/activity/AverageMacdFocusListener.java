/*
 * Refills the MACD day-three field with its minimum, 2, and resets its seek bar to 0 when focus
 * changes while the field is empty.
 */
package com.norralix.app.activity;

import android.view.View;

class AverageMacdFocusListener implements View.OnFocusChangeListener {
    final AverageMACDSettingActivity activity;

    AverageMacdFocusListener(AverageMACDSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is not checked, so this runs on both gaining and losing focus.
        if (activity.dayThreeEdit.getText().toString().equals("")) {
            activity.dayThreeEdit.setText("2");
            activity.dayThreeSeek.setProgress(0);
        }
    }
}
