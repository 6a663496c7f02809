/*
 * Reacts to edits of the other-amount field in RechargeWoBiActivity. A non-empty entry
 * right-aligns the field, shows the unit and strips leading zeros. It sets the pay amount to the
 * entered count divided by 10 and shows either the correct layout or the error text, depending on
 * validateAmount. Clearing the field centres it, hides the unit, shows 0 as the pay amount and
 * brings back the notice.
 */
package com.norralix.app.purchase;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

class WoBiAmountWatcher implements TextWatcher {

    WoBiAmountWatcher(RechargeWoBiActivity activity) {
        mActivity = activity;
    }

    RechargeWoBiActivity mActivity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!s.toString().equals("")) {
            mActivity.noticeText.setVisibility(View.INVISIBLE);
            mActivity.otherAmountInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            mActivity.unitText.setVisibility(View.VISIBLE);
            // 处理  099 要变成 99  100 变成 100
            int i;
            try {
                i = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                // Too many digits for an int: shown as invalid, like validateAmount says.
                mActivity.correctLayout.setVisibility(View.GONE);
                mActivity.errorText.setVisibility(View.VISIBLE);
                return;
            }
            // Example: "099" parses to 99, so the field is rewritten to "99" with the cursor at
            // its end. That setText fires this watcher again with "99", and that second pass sets
            // the pay amount, so the first pass leaves it alone.
            if (s.toString().length() > 1 && s.toString().substring(0, 1).equals("0")) {
                mActivity.otherAmountInput.setText(String.valueOf(i));
                mActivity.otherAmountInput.setSelection(String.valueOf(i).length());
            } else {
                // Integer division: 99 gives 9 and 5 gives 0.
                mActivity.payAmountText.setText(String.valueOf(i / 10));
            }
            // validateAmount returns an empty string for a valid amount and any other string for
            // an invalid one.
            if (mActivity.validateAmount(s.toString()).equals("")) {
                mActivity.correctLayout.setVisibility(View.VISIBLE);
                mActivity.errorText.setVisibility(View.GONE);
            } else {
                mActivity.correctLayout.setVisibility(View.GONE);
                mActivity.errorText.setVisibility(View.VISIBLE);
            }
        } else {
            mActivity.otherAmountInput.setGravity(Gravity.CENTER);
            mActivity.unitText.setVisibility(View.GONE);
            mActivity.payAmountText.setText("0");
            mActivity.noticeText.setVisibility(View.VISIBLE);
        }
    }
}
