/*
 * Keeps the day-two field of the averages screen within 1..250 by dropping the last typed
 * character when the number falls outside that range; otherwise it moves the seek bar to the value
 * minus 1.
 */
package com.norralix.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AverageSettingSecondTextWatcher implements TextWatcher {
    final AverageSettingActivity activity;

    AverageSettingSecondTextWatcher(AverageSettingActivity activity) {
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
        if (!activity.dayTwoEdit.getText().toString().equals("")) {
            int i = Integer.parseInt(activity.dayTwoEdit.getText().toString());
            if (i < 1 || i > 250) {
                // For example, 300 becomes 30; the setText re-enters this watcher, which sets
                // progress 29 and moves the caret.
                s.delete(activity.dayTwoEdit.getText().toString().length() - 1, activity.dayTwoEdit.getText().toString().length());
                activity.dayTwoEdit.setText(s.toString());
                // Returning here skips the caret move, because the re-entered call that follows
                // already does it.
                return;
            }
            activity.dayTwoSeek.setProgress(i - 1);
            activity.dayTwoEdit.setSelection(activity.dayTwoEdit.getText().length());
        }
    }
}
