// Replacement for the Tencent IM SDK: a friend request, as its sender or receiver sees it.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMUserProfile;

public class TIMFriendFutureItem {
    private final TIMFutureFriendType type;
    private final String identifier;
    private final TIMUserProfile profile;
    private final String addWording;
    private final long addTime;
    private final boolean unread;

    public TIMFriendFutureItem(TIMFutureFriendType type, String identifier, TIMUserProfile profile, String addWording,
                               long addTime, boolean unread) {
        this.type = type;
        this.identifier = identifier;
        this.profile = profile;
        this.addWording = addWording;
        this.addTime = addTime;
        this.unread = unread;
    }

    public TIMFutureFriendType getType() {
        return type;
    }

    /** The other user. */
    public String getIdentifier() {
        return identifier;
    }

    public TIMUserProfile getProfile() {
        return profile;
    }

    public String getAddWording() {
        return addWording;
    }

    /** In seconds. */
    public long getAddTime() {
        return addTime;
    }

    /** Newer than the last pendencyReport. */
    public boolean isUnread() {
        return unread;
    }
}
