/*
 * On a tap, makes the other-amount field focusable and opens the keyboard for it. Once the field
 * can take focus, WoBiFocusChangeListener applies the editing look.
 */
package com.norralix.app.purchase;

import android.view.View;

import com.norralix.app.util.KeyboardManager;

class WoBiInputClickListener implements View.OnClickListener {

    WoBiInputClickListener(RechargeWoBiActivity activity) {
        mActivity = activity;
    }

    RechargeWoBiActivity mActivity;

    @Override
    public void onClick(View v) {
        // 手动点击，当前成为焦点, 获取焦点的有两种，一种是点击事件触发的，另一种是setFocusable(true)属性之后自动触发的
        mActivity.otherAmountInput.setFocusable(true);
        KeyboardManager.showKeyboard(mActivity, mActivity.otherAmountInput);
    }
}
