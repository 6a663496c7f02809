/*
 * Text watcher for the down-price field. It mirrors the raw text into downPriceText and parses it
 * into quoteTwo. It sets an error hint when the entry is above the current price, and clears the
 * field when the text cannot be parsed.
 */
package com.norralix.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 高于当前价输入监听
 */
class RemindPriceHighWatcher implements TextWatcher {
    private final RemindActivity activity;

    RemindPriceHighWatcher(RemindActivity activity) {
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
            // downPriceText is updated before any check, so it also holds a lone "." or
            // unparseable text.
            activity.downPriceText = s.toString();
            // A lone "." becomes "0.", so a decimal price can start with its point.
            if (activity.downPriceText.equals(".")) {
                s.insert(0, "0");
                return;
            }
            // The comparison is skipped while currentPrice is empty or "--", and quoteTwo then
            // keeps its previous value. For example, current 10.00 and entry 10.5 shows the error.
            if (!TextUtils.isEmpty(activity.currentPrice)
                    && !activity.currentPrice.equals("--")
                    && !TextUtils.isEmpty(activity.downPriceText)) {
                activity.quoteTwo = Float.parseFloat(activity.downPriceText);
                if (activity.quoteTwo > Float.parseFloat(activity.currentPrice)) {
                    activity.downPriceEdit.setError("高于当前价", null);
                }
            }
        } catch (Exception e) {
            activity.downPriceEdit.setText("");
        }
    }
}
