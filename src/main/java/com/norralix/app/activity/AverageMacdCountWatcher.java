/*
 * Keeps the day-three field of the MACD settings screen within 2..40 and moves its seek bar to
 * match, with bar progress equal to the value minus 2.
 */
package com.norralix.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AverageMacdCountWatcher implements TextWatcher {
    final AverageMACDSettingActivity activity;

    AverageMacdCountWatcher(AverageMACDSettingActivity activity) {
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
        // Empty text is skipped, so clearing the field leaves the bar where it was;
        // AverageMacdFocusListener later refills it with 2.
        if (!activity.dayThreeEdit.getText().toString().equals("")) {
            int i = Integer.parseInt(activity.dayThreeEdit.getText().toString());
            // Below 2 only the bar moves, to 0; the typed text stays, so 1 remains on screen.
            if (i < 2) {
                activity.dayThreeSeek.setProgress(0);
            } else if (i > 40) {
                // Above 40 the bar is pinned at 38 and the text is rewritten to 40; that setText
                // fires this watcher again, which then takes the in-range branch.
                activity.dayThreeSeek.setProgress(38);
                activity.dayThreeEdit.setText("40");
            } else {
                activity.dayThreeSeek.setProgress(i - 2);
                // Puts the caret after the last digit so typing continues at the end.
                activity.dayThreeEdit.setSelection(activity.dayThreeEdit.getText().length());
            }


        }
    }
}
