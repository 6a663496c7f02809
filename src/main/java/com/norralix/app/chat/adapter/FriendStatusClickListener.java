/*
 * Handles clicks on a friend request's status label, using the FriendRequest stored as the view's
 * tag. For an incoming request it asks FriendshipPresenter to accept, with FriendAcceptCallback
 * updating the row afterwards. For a request already decided it opens a one-to-one chat with that
 * user. Outgoing requests do nothing.
 */
package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.chat.tencentim.presenter.FriendshipPresenter;
import com.norralix.app.chat.tencentim.model.FriendRequest;
import com.norralix.app.chat.ui.ChatActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

class FriendStatusClickListener implements View.OnClickListener {
    final FriendRequestAdapter adapter;

    FriendStatusClickListener(FriendRequestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        FriendRequest request = ((FriendRequest) view.getTag());
        if (request.getFriendType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) {
            FriendshipPresenter.acceptFriendRequest(request.getIdentifier(), new FriendAcceptCallback(this, request));
        } else if (request.getFriendType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE) {
            ChatActivity.startChat(adapter.context, request.getIdentifier(), TIMConversationType.C2C);
        }
    }
}
