// Replacement for the Tencent IM SDK: told when the logged-in user's friends and friend requests change.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public interface TIMFriendshipProxyListener {
    void onAddFriends(List<TIMUserProfile> profiles);

    void onDelFriends(List<String> identifiers);

    void onFriendProfileUpdate(List<TIMUserProfile> profiles);

    void onAddFriendReqs(List<TIMFriendFutureItem> requests);
}
