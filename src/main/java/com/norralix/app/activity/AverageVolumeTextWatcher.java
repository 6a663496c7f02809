/*
 * Keeps a day-count text field and its seek bar in step, and accepts only whole numbers from 1 to
 * 250.
 */
package com.norralix.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AverageVolumeTextWatcher implements TextWatcher {
    final AverageChengJiaoLiangSettingActivity activity;

    AverageVolumeTextWatcher(AverageChengJiaoLiangSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!activity.dayOneEditText.getText().toString().equals("")) {
            int i = Integer.parseInt(activity.dayOneEditText.getText().toString());
            // Drop the last typed digit when the value leaves the 1..250 range
            if (i < 1 || i > 250) {
                // Removes the last character, so typing 9 after 25 (giving 259) leaves 25. setText
                // then replaces the field's text, which runs this watcher again with the shortened
                // value.
                editable.delete(activity.dayOneEditText.getText().toString().length() - 1, activity.dayOneEditText.getText().toString().length());
                activity.dayOneEditText.setText(editable.toString());
                return;
            }
            // The seek bar is zero-based: a value of 1 maps to progress 0, and 250 maps to 249.
            activity.dayOneSeekBar.setProgress(i - 1);
            // Puts the cursor after the last digit, so further typing appends.
            activity.dayOneEditText.setSelection(activity.dayOneEditText.getText().length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
