/*
 * Text watcher for the rise-percent field. It stores the parsed value in the activity's quoteThree
 * and shows an error hint when the value is below the stock's current percent or above 45.
 * Unparseable text clears the field.
 */
package com.norralix.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 涨幅提示输入监听
 */
class RemindPercentUpWatcher implements TextWatcher {
    private final RemindActivity activity;

    RemindPercentUpWatcher(RemindActivity activity) {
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
        try {
            // A lone "." becomes "0.", so a decimal percent can start with its point.
            if (s.toString().equals(".")) {
                s.insert(0, "0");
                return;
            }
            if (!TextUtils.isEmpty(s.toString())) {
                // quoteThree keeps the last parsed value; emptying the field skips this branch and
                // does not reset it.
                activity.quoteThree = Float.parseFloat(s.toString());
                // The comparison uses the signed current percent. For example, with current 2.3 an
                // entry of 2 errors, while with current -1.5 an entry of 0 passes.
                if (!TextUtils.isEmpty(activity.currentPercent)
                        && activity.quoteThree < Float.parseFloat(activity.currentPercent)) {
                    activity.upPercentEdit.setError("低于当前涨幅", null);
                }
                if (activity.quoteThree > 45) {
                    activity.upPercentEdit.setError("涨幅过高", null);
                }
            }
        } catch (Exception e) {
            activity.upPercentEdit.setText("");
        }
    }
}
