/*
 * Keeps the day-two field of the MACD settings screen within 10..100 and moves its seek bar to
 * match, with bar progress equal to the value minus 10.
 */
package com.norralix.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AverageMacdValueWatcher implements TextWatcher {
    final AverageMACDSettingActivity activity;

    AverageMacdValueWatcher(AverageMACDSettingActivity activity) {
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
        // Empty text is skipped, so the bar keeps its last position while the field is cleared.
        if (!activity.dayTwoEdit.getText().toString().equals("")) {
            int i = Integer.parseInt(activity.dayTwoEdit.getText().toString());
            // Below 10 only the bar moves, to 0; the typed text stays, so 5 remains on screen.
            if (i < 10) {
                activity.dayTwoSeek.setProgress(0);
            } else if (i > 100) {
                // Above 100 the bar is pinned at 90 and the text is rewritten to 100; that setText
                // re-enters this watcher, which then takes the in-range branch.
                activity.dayTwoSeek.setProgress(90);
                activity.dayTwoEdit.setText("100");
            } else {
                activity.dayTwoSeek.setProgress(i - 10);
                // Puts the caret at the end after each accepted value.
                activity.dayTwoEdit.setSelection(activity.dayTwoEdit.getText().length());
            }
        }
    }
}
