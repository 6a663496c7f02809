/*
 * Wraps one pending friendship item from the IM SDK. The type is copied at construction so it can
 * be changed locally through setFriendType, while every other getter reads straight through to the
 * wrapped item.
 */
package com.norralix.app.chat.tencentim.model;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

/**
 * 好友请求
 */

public class FriendRequest {
    private TIMFutureFriendType friendType;
    TIMFriendFutureItem futureItem;

    public FriendRequest(TIMFriendFutureItem item) {
        futureItem = item;
        friendType = futureItem.getType();
    }

    public TIMFutureFriendType getFriendType() {
        return friendType;
    }

    public void setFriendType(TIMFutureFriendType friendType) {
        this.friendType = friendType;
    }


    public String getDisplayName() {
        // Uses the nickname unless it is empty, in which case the identifier is shown instead.
        return futureItem.getProfile().getNickName().equals("") ? futureItem.getIdentifier() : futureItem.getProfile().getNickName();
    }

    public String getAddWording() {
        return futureItem.getAddWording();
    }

    public String getIdentifier() {
        return futureItem.getIdentifier();
    }

    public TIMUserProfile getProfile() {
        return futureItem.getProfile();
    }
}
