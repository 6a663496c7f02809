package com.norralix.app.chat.tencentim.viewfeatures;

import com.tencent.imsdk.ext.sns.TIMFriendStatus;

/**
 * Reports friendship changes: the status after deleting a friend, the status of an add-friend
 * request, and an add-friend request that failed with an error.
 */
public interface FriendshipManageView {
    void onFriendDeleted(TIMFriendStatus status);

    void onFriendAdded(TIMFriendStatus status, String msg);

    void onAddFriendError(TIMFriendStatus status, String moduleErr);
}
