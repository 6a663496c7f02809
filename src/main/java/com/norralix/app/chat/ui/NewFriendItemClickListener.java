/*
 * Reacts to taps in NewFriendActivity's list of future friends, branching on each entry's friend
 * type. An incoming pending request opens FriendshipHandleActivity with the requester's id,
 * greeting, avatar URL and nickname, and stores the tapped position on the activity. A decided
 * entry opens a one-to-one chat, and entries of any other type do nothing.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

/**
 * 点击
 */
class NewFriendItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 拥有引用
     */
    final NewFriendActivity activity;

    NewFriendItemClickListener(NewFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i indexes activity.futureItems directly, so the adapter's rows must stay in the same
        // order as that list.
        if (activity.futureItems.get(i).getFriendType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) {
            // The position is saved before launch, so it is already set when the result for
            // request code 100 reaches the activity.
            activity.selectedPosition = i;
            Intent intent = new Intent(activity, FriendshipHandleActivity.class);
            intent.putExtra("id", activity.futureItems.get(i).getIdentifier());
            intent.putExtra("word", activity.futureItems.get(i).getAddWording());
            intent.putExtra("faceUrl", activity.futureItems.get(i).getProfile().getFaceUrl());
            intent.putExtra("name", activity.futureItems.get(i).getProfile().getNickName());
            activity.startActivityForResult(intent, 100);
        } else if (activity.futureItems.get(i).getFriendType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE) {
            // Unlike the notification list, this activity stays open after starting the chat.
            ChatActivity.startChat(activity, activity.futureItems.get(i).getIdentifier(), TIMConversationType.C2C);
        }

    }
}
