/*
 * Reports the outcome of changing the message-receiving option chosen in the dialog. On success,
 * the group profile label shows the option text at the stored position; on error, a toast reports
 * the failure.
 */
package com.norralix.app.chat.ui;

import android.widget.Toast;

import com.norralix.app.R;
import com.tencent.imsdk.TIMCallBack;

class ModifyMemberOptCallback implements TIMCallBack {

    final ReceiveMessageOptItemClickListener owner;
    final int position;

    ModifyMemberOptCallback(ReceiveMessageOptItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onError(int code, String desc) {
        Toast.makeText(owner.activity, owner.activity.getString(R.string.chat_setting_change_err), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        owner.activity.alertText.setText(owner.options[position]);
    }
}
