/*
 * Reports the result of a group creation request with a toast, and closes CreateGroupActivity on
 * success.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.R;
import com.norralix.app.util.ToastUtil;
import com.tencent.imsdk.TIMValueCallBack;

class CreateGroupCallback implements TIMValueCallBack {
    final CreateGroupActivity activity;

    CreateGroupCallback(CreateGroupActivity createGroupActivity) {
        this.activity = createGroupActivity;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to String, though onGroupCreated does not use the value.
        this.onGroupCreated((String) result);
    }

    @Override
    public void onError(int code, String desc) {
        // Error 80001 gets its own message; for any other code the number is appended straight to
        // the general failure text, and the screen stays open.
        if (code == 80001) {
            ToastUtil.showShort(this.activity.getString(R.string.create_group_fail_because_wording));
        } else {
            ToastUtil.showShort(this.activity.getString(R.string.create_group_fail) + code);
        }
    }

    public void onGroupCreated(String str) {
        ToastUtil.showShort(this.activity.getString(R.string.create_group_succeed));
        this.activity.finish();
    }
}
