/*
 * After each edit of the first-day field, its number is copied onto the seek bar, whose progress
 * is the value minus 5, so the range 5 to 40 maps to 0 to 35.
 */
package com.norralix.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SeekBarSyncWatcher implements TextWatcher {
    final AverageMACDSettingActivity activity;

    SeekBarSyncWatcher(AverageMACDSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field is skipped, so clearing the text leaves the seek bar where it was.
        if (!activity.dayOneEdit.getText().toString().equals("")) {
            int value = Integer.parseInt(activity.dayOneEdit.getText().toString());
            // Below 5 the bar is pinned at 0 and the text stays as typed, so 3 stays 3.
            if (value < 5) {
                activity.dayOneSeek.setProgress(0);
            } else if (value > 40) {
                // Above 40 both are clamped, so 57 becomes progress 35 and text 40.
                activity.dayOneSeek.setProgress(35);
                activity.dayOneEdit.setText("40");
            } else {
                // In range, 12 gives progress 7, and the cursor moves to the end of the text.
                activity.dayOneSeek.setProgress(value - 5);
                activity.dayOneEdit.setSelection(activity.dayOneEdit.getText().length());
            }
        }
    }
}
