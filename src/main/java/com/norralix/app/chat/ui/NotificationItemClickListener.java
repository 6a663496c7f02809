/*
 * Reacts to taps in NotificationActivity's friend request list, branching on the request's friend
 * type. An incoming pending request stores the tapped index and opens FriendshipHandleActivity for
 * a result, passing the requester's id, greeting, avatar URL and nickname as extras. A decided
 * request starts a C2C chat and closes the notification screen; other types are ignored.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

/**
 * 点击通知
 */
class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 拥有引用
     */
    final NotificationActivity activity;

    NotificationItemClickListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (activity.friendRequests.get(i).getFriendType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) {
            // Saved before startActivityForResult, so the index is already set when request code
            // 100 returns.
            activity.selectedIndex = i;
            Intent intent = new Intent(activity, FriendshipHandleActivity.class);
            intent.putExtra("id", activity.friendRequests.get(i).getIdentifier());
            intent.putExtra("word", activity.friendRequests.get(i).getAddWording());
            intent.putExtra("faceUrl", activity.friendRequests.get(i).getProfile().getFaceUrl());
            intent.putExtra("name", activity.friendRequests.get(i).getProfile().getNickName());
            // Request code 100 is the code the activity's result handling must match.
            activity.startActivityForResult(intent, 100);
        } else if (activity.friendRequests.get(i).getFriendType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE) {
            ChatActivity.startChat(activity, activity.friendRequests.get(i).getIdentifier(), TIMConversationType.C2C);
            // finish() follows startChat, so Back from the chat does not return to the
            // notification list.
            activity.finish();
        }
    }
}
