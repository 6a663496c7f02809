/*
 * Keeps the day-three field of the averages screen within 1..250 by dropping the last typed
 * character when the number falls outside that range; otherwise it moves the seek bar to the value
 * minus 1.
 */
package com.norralix.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AverageSettingTextWatcher implements TextWatcher {
    final AverageSettingActivity activity;

    AverageSettingTextWatcher(AverageSettingActivity activity) {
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
        if (!activity.dayThreeEdit.getText().toString().equals("")) {
            int i = Integer.parseInt(activity.dayThreeEdit.getText().toString());
            if (i < 1 || i > 250) {
                // For example, 260 becomes 26; the setText re-enters this watcher, which sets
                // progress 25 and moves the caret.
                s.delete(activity.dayThreeEdit.getText().toString().length() - 1, activity.dayThreeEdit.getText().toString().length());
                activity.dayThreeEdit.setText(s.toString());
                // A lone 0 trims to empty text, which the re-entered call skips, leaving the bar
                // where it was.
                return;
            }
            activity.dayThreeSeek.setProgress(i - 1);
            activity.dayThreeEdit.setSelection(activity.dayThreeEdit.getText().length());
        }
    }
}
