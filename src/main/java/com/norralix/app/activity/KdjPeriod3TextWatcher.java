/*
 * Keeps the third KDJ period's seek bar matched to its typed text, mapping 2..40 onto progress
 * 0..38 and rewriting larger entries as 40.
 */
package com.norralix.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class KdjPeriod3TextWatcher implements TextWatcher {
    final AverageKDJSettingActivity activity;

    KdjPeriod3TextWatcher(AverageKDJSettingActivity averageKDJSettingActivity) {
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
        if (!activity.dayThreeEditText.getText().toString().equals("")) {
            int day = Integer.parseInt(activity.dayThreeEditText.getText()
                    .toString());
            // Values under 2 pin the bar to 0 without changing the text, so a typed 1 stays
            // visible.
            if (day < 2) {
                activity.dayThreeSeekBar.setProgress(0);
            } else if (day > 40) {
                activity.dayThreeSeekBar.setProgress(38);
                activity.dayThreeEditText.setText("40");
            } else {
                // Progress is the period minus two, so 9 gives 7; the cursor then moves to the end
                // of the text.
                activity.dayThreeSeekBar.setProgress(day - 2);
                activity.dayThreeEditText.setSelection(activity.dayThreeEditText.getText().length());
            }
        }
    }
}
