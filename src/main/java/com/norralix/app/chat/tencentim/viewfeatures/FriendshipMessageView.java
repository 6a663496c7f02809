package com.norralix.app.chat.tencentim.viewfeatures;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.List;

/**
 * Shows the latest friend request with the unread count, or a whole list.
 */
public interface FriendshipMessageView {
    void showFriendRequest(TIMFriendFutureItem item, long unreadCount);

    void showFriendRequests(List<TIMFriendFutureItem> item);
}
