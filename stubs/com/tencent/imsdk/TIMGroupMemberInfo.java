// Replacement for the Tencent IM SDK: a member of a group.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    private final String user;
    private final TIMGroupMemberRoleType role;
    private final long joinTime;

    TIMGroupMemberInfo(String user, TIMGroupMemberRoleType role, long joinTime) {
        this.user = user;
        this.role = role;
        this.joinTime = joinTime;
    }

    public String getUser() {
        return user;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
