package com.norralix.app.chat.ui;

import com.norralix.app.R;
import com.norralix.app.util.ToastUtil;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * Reports the group creation result by toast and closes the activity on success.
 */
class CreateGroupCallback implements TIMValueCallBack {
    final CreateGroupActivity activity;

    CreateGroupCallback(CreateGroupActivity createGroupActivity) {
        this.activity = createGroupActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        this.onGroupCreated((String) obj);
    }

    @Override
    public void onError(int i, String str) {
        // Code 80001 gets its own message. Any other code is appended to the generic failure text.
        if (i == 80001) {
            ToastUtil.showShort(this.activity.getString(R.string.create_group_fail_because_wording));
        } else {
            ToastUtil.showShort(this.activity.getString(R.string.create_group_fail) + i);
        }
    }

    /**
     * The String result is not read.
     */
    public void onGroupCreated(String str) {
        ToastUtil.showShort(this.activity.getString(R.string.create_group_succeed));
        this.activity.finish();
    }
}
