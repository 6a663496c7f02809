/*
 * Completion callback for accepting an incoming friend request. On success it marks the
 * FriendRequest as decided and asks the request adapter to redraw; errors are ignored.
 */
package com.norralix.app.chat.adapter;

import com.norralix.app.chat.tencentim.model.FriendRequest;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

class FriendAcceptCallback implements TIMValueCallBack {
    final FriendStatusClickListener listener;
    final FriendRequest request;

    FriendAcceptCallback(FriendStatusClickListener listener, FriendRequest request){
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onError(int code, String desc) {

    }
    @Override
    public void onSuccess(Object result) {
        onFriendAccepted((TIMFriendResult) result);
    }

    public void onFriendAccepted(TIMFriendResult result){
        // After this change, FriendRequestAdapter shows the accepted label, and a further click in
        // FriendStatusClickListener opens a one-to-one chat instead of accepting again.
        request.setFriendType(TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE);
        listener.adapter.notifyDataSetChanged();
    }
}
