package com.norralix.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AverageVolumeTextWatcher2 implements TextWatcher {
    final AverageChengJiaoLiangSettingActivity activity;

    AverageVolumeTextWatcher2(AverageChengJiaoLiangSettingActivity averageChengJiaoLiangSettingActivity) {
        this.activity = averageChengJiaoLiangSettingActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!this.activity.dayTwoEditText.getText().toString().equals("")) {
            int intValue = Integer.valueOf(this.activity.dayTwoEditText.getText().toString()).intValue();
            // Drop the last typed digit when the value leaves the 1..250 range
            if (intValue < 1 || intValue > 250) {
                editable.delete(this.activity.dayTwoEditText.getText().toString().length() - 1, this.activity.dayTwoEditText.getText().toString().length());
                // setText re-enters this watcher with the shortened text, which is checked again.
                // Typing 251 becomes 25.
                this.activity.dayTwoEditText.setText(editable.toString());
                return;
            }
            // Progress is the value minus one, so 1..250 maps to 0..249. After a dropped digit,
            // only the nested call sets the progress, from the shortened value.
            this.activity.dayTwoSeekBar.setProgress(intValue - 1);
            // setText moves the cursor, so it is put back at the end.
            this.activity.dayTwoEditText.setSelection(this.activity.dayTwoEditText.getText().length());
        }
    }
}
