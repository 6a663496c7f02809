package com.norralix.app.chat.tencentim.viewfeatures;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.List;

/**
 * Shows one friend request with its sequence number, or a whole list.
 */
public interface FriendshipMessageView {
    void showFriendRequest(TIMFriendFutureItem item, long seq);

    void showFriendRequests(List<TIMFriendFutureItem> item);
}
