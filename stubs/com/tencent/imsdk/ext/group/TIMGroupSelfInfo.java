// Replacement for the Tencent IM SDK: the logged-in user's place in a group.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;

public class TIMGroupSelfInfo {
    private final TIMGroupMemberRoleType role;
    private final TIMGroupReceiveMessageOpt recvMsgOption;

    public TIMGroupSelfInfo(TIMGroupMemberRoleType role, TIMGroupReceiveMessageOpt recvMsgOption) {
        this.role = role;
        this.recvMsgOption = recvMsgOption;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public TIMGroupReceiveMessageOpt getRecvMsgOption() {
        return recvMsgOption;
    }
}
