/*
 * Keeps the day-one field of the averages screen within 1..250 by dropping the last typed
 * character when the number falls outside that range; otherwise it moves the seek bar to the value
 * minus 1.
 */
package com.norralix.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AverageSettingFirstTextWatcher implements TextWatcher {
    final AverageSettingActivity activity;

    AverageSettingFirstTextWatcher(AverageSettingActivity activity) {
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
        if (!activity.dayOneEdit.getText().toString().equals("")) {
            int i = Integer.parseInt(activity.dayOneEdit.getText().toString());
            if (i < 1 || i > 250) {
                // For example, 251 loses its last digit and becomes 25; the setText below
                // re-enters this watcher, which then sets progress 24. A lone 0 becomes empty and
                // is skipped.
                s.delete(activity.dayOneEdit.getText().toString().length() - 1, activity.dayOneEdit.getText().toString().length());
                activity.dayOneEdit.setText(s.toString());
            } else {
                activity.dayOneSeek.setProgress(i - 1);
            }
            // setText moves the caret, so it is put back at the end on both branches.
            activity.dayOneEdit.setSelection(activity.dayOneEdit.getText().length());
        }
    }
}
