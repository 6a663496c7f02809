/*
 * Switches the other-amount field between its editing look and its idle look as it gains or loses
 * focus, and hides the keyboard when focus leaves.
 */
package com.norralix.app.purchase;

import android.view.Gravity;
import android.view.View;

import com.norralix.app.util.KeyboardManager;
import com.norralix.app.util.Logger;

class WoBiFocusChangeListener implements View.OnFocusChangeListener {

    WoBiFocusChangeListener(RechargeWoBiActivity activity) {
        mActivity = activity;
    }

    RechargeWoBiActivity mActivity;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {

            Logger.i("焦点", "得到");
            // Sets selectedIndex to 5 before refreshAmountViews, so the amount views are redrawn
            // with that selection.
            mActivity.selectedIndex = 5;
            mActivity.refreshAmountViews();
            mActivity.otherAmountInput.setHint("");
            mActivity.payAmountText.setText("");
            mActivity.otherAmountInput.setGravity(Gravity.CENTER);
            mActivity.unitText.setVisibility(View.GONE);
            mActivity.noticeText.setVisibility(View.VISIBLE);
        } else {
            Logger.i("焦点", "失去");
            mActivity.unitText.setVisibility(View.GONE);
            mActivity.otherAmountInput.setHint("其他数额");
            // Clearing the text fires WoBiAmountWatcher, which shows the notice and sets the pay
            // amount to 0. The next line hides the notice again, so this order matters.
            mActivity.otherAmountInput.setText("");
            mActivity.noticeText.setVisibility(View.INVISIBLE);
            mActivity.otherAmountInput.setGravity(Gravity.CENTER);
            KeyboardManager.hideKeyboard(mActivity, v);
        }
    }
}
