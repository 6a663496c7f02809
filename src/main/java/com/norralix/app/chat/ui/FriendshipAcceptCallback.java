/*
 * Handles the SDK result of accepting a friend request for FriendshipHandleActivity. On error it
 * shows an operate-failed toast and keeps the screen open. On success it finishes the screen with
 * RESULT_OK and "operate" set to true, which NotificationActivity.onActivityResult treats as a
 * decided request.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.widget.Toast;

import com.norralix.app.R;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;

class FriendshipAcceptCallback implements TIMValueCallBack {
    public FriendshipAcceptCallback(FriendshipHandleActivity activity) {
        owner = activity;
    }

    @Override
    public void onError(int code, String desc) {
        Toast.makeText(owner, owner.getString(R.string.operate_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        onAcceptSucceeded((TIMFriendResult) result);
    }

    public void onAcceptSucceeded(TIMFriendResult result) {
        Intent intent = new Intent();
        intent.putExtra("operate", true);
        owner.setResult(FriendshipHandleActivity.RESULT_OK, intent);
        owner.finish();
    }

    final FriendshipHandleActivity owner;
}
