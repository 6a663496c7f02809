/*
 * Guards the start of changing a bound phone on ChangePhoneCodeFirstActivity. An empty phone label
 * shows a "no phone bound yet" toast. Otherwise BindPhoneActivity is started with type 0 and the
 * current screen is finished, so Back does not return to it.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.view.View;

import com.norralix.app.util.ToastUtil;

class UnboundPhoneClickListener implements View.OnClickListener {

    final ChangePhoneCodeFirstActivity activity;

    UnboundPhoneClickListener(ChangePhoneCodeFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.phoneText.getText().toString().equals("")) {
            ToastUtil.showShort("尚未绑定手机号");
        } else {
            Intent i = new Intent(activity, BindPhoneActivity.class);
            i.putExtra("type", 0);
            activity.startActivity(i);
            activity.finish();
        }
    }
}
