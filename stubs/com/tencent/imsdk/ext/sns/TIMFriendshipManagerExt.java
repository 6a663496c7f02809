// Replacement for the Tencent IM SDK: friend requests and friendships of the logged-in user.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.ImServer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMFriendshipManagerExt {
    private static final TIMFriendshipManagerExt INSTANCE = new TIMFriendshipManagerExt();

    public static TIMFriendshipManagerExt getInstance() {
        return INSTANCE;
    }

    /** remark and group are kept on the sender's side; wording goes with the request. */
    public void addFriend(String identifier, String remark, String group, String wording, TIMValueCallBack<TIMFriendResult> cb) {
        ImServer.get().addFriend(identifier, remark, group, wording, cb);
    }

    public void delFriend(String identifier, TIMValueCallBack<TIMFriendResult> cb) {
        ImServer.get().delFriend(identifier, cb);
    }

    public void acceptFriend(String identifier, TIMValueCallBack<TIMFriendResult> cb) {
        ImServer.get().acceptFriend(identifier, cb);
    }

    public void refuseFriend(String identifier, TIMValueCallBack<TIMFriendResult> cb) {
        ImServer.get().refuseFriend(identifier, cb);
    }

    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        ImServer.get().addBlackList(identifiers, cb);
    }

    public void delBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        ImServer.get().delBlackList(identifiers, cb);
    }

    /** Newest first. */
    public void getFutureFriends(long count, TIMValueCallBack<List<TIMFriendFutureItem>> cb) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            ImServer.fail(cb, 6014, "not logged in");
            return;
        }
        ImServer.succeed(cb, ImServer.get().futureFriends(count));
    }

    /** The time last given to pendencyReport, 0 at first. */
    public long getPendencyReadTime() {
        return ImServer.get().friendPendencyReadTime();
    }

    /** Marks the friend requests up to this time (seconds) read. */
    public void pendencyReport(long timestamp, TIMCallBack cb) {
        if (ImServer.get().reportFriendPendency(timestamp)) {
            ImServer.succeed(cb);
        } else {
            ImServer.fail(cb, 6014, "not logged in");
        }
    }
}
