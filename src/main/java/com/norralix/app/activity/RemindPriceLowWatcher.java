/*
 * Text watcher for the up-price field. It mirrors the raw text into upPriceText and parses it into
 * quoteOne. It sets an error hint when the entry is below the current price, and clears the field
 * when the text cannot be parsed.
 */
package com.norralix.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 低于当前价输入监听
 */
class RemindPriceLowWatcher implements TextWatcher {
    private final RemindActivity activity;

    RemindPriceLowWatcher(RemindActivity activity) {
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
            // upPriceText is set before any check, so it also holds a lone "." or unparseable
            // text.
            activity.upPriceText = s.toString();
            // A lone "." becomes "0.", so a decimal price can start with its point.
            if (activity.upPriceText.equals(".")) {
                s.insert(0, "0");
                return;
            }
            // The comparison is skipped while currentPrice is empty or "--", and quoteOne then
            // keeps its old value. For example, current 10.00 and entry 9.8 shows the error.
            if (!TextUtils.isEmpty(activity.currentPrice)
                    && !activity.currentPrice.equals("--")
                    && !TextUtils.isEmpty(activity.upPriceText)) {
                activity.quoteOne = Float.parseFloat(activity.upPriceText);
                if (activity.quoteOne < Float.parseFloat(activity.currentPrice)) {
                    activity.upPriceEdit.setError("低于当前价", null);
                }
            }
        } catch (Exception e) {
            activity.upPriceEdit.setText("");
        }
    }
}
