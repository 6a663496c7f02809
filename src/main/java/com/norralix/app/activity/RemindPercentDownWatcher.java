/*
 * Text watcher for the drop-percent field. It flags an entry below the stock's current drop, or
 * above 45, with an error hint, and blanks the field when the text cannot be parsed.
 */
package com.norralix.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 跌幅提示输入监听
 */
class RemindPercentDownWatcher implements TextWatcher {
    private final RemindActivity activity;

    RemindPercentDownWatcher(RemindActivity activity) {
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
                float quote = Float.parseFloat(s.toString());
                // currentPercent is signed, so this check runs only when the stock is down, and
                // the entry is compared to its magnitude. For example, current -3.2 and entry 2
                // gives 2 < 3.2 and shows the error.
                if (!TextUtils.isEmpty(activity.currentPercent)
                        && (Float.parseFloat(activity.currentPercent) < 0)
                        && (quote < Math.abs(Float.parseFloat(activity.currentPercent)))) {
                    activity.downPercentEdit.setError("低于当前跌幅", null);
                }
                // Both checks can fire; the later setError replaces the earlier message.
                if (quote > 45) {
                    activity.downPercentEdit.setError("跌幅过低", null);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a NumberFormatException from text like "1.2.3", clears the
            // field. Clearing re-enters this watcher with empty text, which skips both checks.
            activity.downPercentEdit.setText("");
        }
    }
}
