/*
 * Handles the SDK result of rejecting a friend request for FriendshipHandleActivity. On error it
 * shows an operate-failed toast and keeps the screen open. On success it finishes with RESULT_OK
 * and "operate" false, which makes NotificationActivity.onActivityResult remove that request from
 * its list.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.widget.Toast;

import com.norralix.app.R;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;

class FriendshipRejectCallback implements TIMValueCallBack {
    public FriendshipRejectCallback(FriendshipHandleActivity activity) {
        owner = activity;
    }

    @Override
    public void onError(int code, String desc) {
        Toast.makeText(owner, owner.getString(R.string.operate_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        onRejectSucceeded((TIMFriendResult) result);
    }

    public void onRejectSucceeded(TIMFriendResult result) {
        Intent intent = new Intent();
        intent.putExtra("operate", false);
        owner.setResult(FriendshipHandleActivity.RESULT_OK, intent);
        owner.finish();
    }

    final FriendshipHandleActivity owner;
}
