// Replacement for the Tencent IM SDK: creating, joining, leaving and dismissing groups, and their members.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupMemberResult;

import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** type: "Private", "Public" or "ChatRoom"; the logged-in user owns the group, the members join it. */
    public void createGroup(String type, List<String> members, String name, TIMValueCallBack<String> cb) {
        ImServer.get().createGroupAsSelf(type, members, name, cb);
    }

    public void inviteGroupMember(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        ImServer.get().inviteMembers(groupId, members, cb);
    }

    public void deleteGroupMember(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        ImServer.get().removeMembers(groupId, members, cb);
    }

    public void deleteGroup(String groupId, TIMCallBack cb) {
        ImServer.get().dismissGroup(groupId, cb);
    }

    /**
     * A chat room is joined at once; a public group gets an application its owner answers; 10015: no such group,
     * 10013: already a member.
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        ImServer.get().applyJoin(groupId, reason, cb);
    }

    /** 10007: not a member; 10009: the owner of a public group or chat room cannot leave it. */
    public void quitGroup(String groupId, TIMCallBack cb) {
        ImServer.get().quit(groupId, cb);
    }
}
