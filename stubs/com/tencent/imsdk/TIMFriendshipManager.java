// Replacement for the Tencent IM SDK: the logged-in user's own profile, and other users' profiles.
package com.tencent.imsdk;

import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** The profiles of the users that exist, in the order asked. */
    public void getUsersProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> cb) {
        String self = TIMManager.getInstance().getLoginUser();
        if (self == null) {
            ImServer.fail(cb, 6014, "not logged in");
            return;
        }
        ImServer.succeed(cb, ImServer.get().profiles(self, users));
    }

    public void setNickName(String nickName, TIMCallBack cb) {
        ImServer.get().updateSelf(cb, account -> account.nick = nickName == null ? "" : nickName);
    }

    public void setFaceUrl(String faceUrl, TIMCallBack cb) {
        ImServer.get().updateSelf(cb, account -> account.faceUrl = faceUrl == null ? "" : faceUrl);
    }

    public void setAllowType(TIMFriendAllowType allowType, TIMCallBack cb) {
        ImServer.get().updateSelf(cb, account -> account.allowType = allowType);
    }

    public void setCustomInfo(String key, byte[] value, TIMCallBack cb) {
        ImServer.get().updateSelf(cb, account -> account.custom.put(key, value));
    }
}
