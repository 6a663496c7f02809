/*
 * When the second-day field of the MACD settings screen gains or loses focus while empty, it is
 * refilled with 10 and its seek bar is reset to position 0.
 */
package com.norralix.app.activity;

import android.view.View;

class EmptyFieldFocusListener implements View.OnFocusChangeListener {
    final AverageMACDSettingActivity activity;

    EmptyFieldFocusListener(AverageMACDSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (activity.dayTwoEdit.getText().toString().equals("")) {
            activity.dayTwoEdit.setText("10");
            activity.dayTwoSeek.setProgress(0);
        }
    }
}
