// Replacement for the Tencent IM SDK: the logged-in user's friends, read without a callback.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.ImServer;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public class TIMFriendshipProxy {
    private static final TIMFriendshipProxy INSTANCE = new TIMFriendshipProxy();

    public static TIMFriendshipProxy getInstance() {
        return INSTANCE;
    }

    public List<TIMUserProfile> getFriends() {
        return ImServer.get().friends(TIMManager.getInstance().getLoginUser());
    }

    /** The friends in the named friend groups, or in all of them for null. */
    public List<TIMFriendGroup> getFriendsByGroups(List<String> groupNames) {
        return ImServer.get().friendGroups(TIMManager.getInstance().getLoginUser(), groupNames);
    }
}
