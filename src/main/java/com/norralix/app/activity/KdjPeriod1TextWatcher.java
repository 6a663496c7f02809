/*
 * Keeps the first KDJ period's seek bar matched to its typed text, mapping 1..100 onto progress
 * 0..99 and rewriting larger entries as 100.
 */
package com.norralix.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class KdjPeriod1TextWatcher implements TextWatcher {
    final AverageKDJSettingActivity activity;

    KdjPeriod1TextWatcher(AverageKDJSettingActivity averageKDJSettingActivity) {
        activity = averageKDJSettingActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!activity.dayOneEditText.getText().toString().equals("")) {
            int day = Integer.parseInt(activity.dayOneEditText.getText()
                    .toString());
            // Zero or negative values pin the bar to 0 without changing the text.
            if (day < 1) {
                activity.dayOneSeekBar.setProgress(0);
            } else if (day > 100) {
                activity.dayOneSeekBar.setProgress(99);
                activity.dayOneEditText.setText("100");
            } else {
                // Progress is the period minus one, so 25 gives 24; the cursor is then moved to
                // the end of the text.
                activity.dayOneSeekBar.setProgress(day - 1);
                activity.dayOneEditText.setSelection(activity.dayOneEditText.getText().length());
            }
        }
    }
}
