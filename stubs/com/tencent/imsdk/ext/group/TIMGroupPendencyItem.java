// Replacement for the Tencent IM SDK: an application to join a group, as the applicant or the group's owner sees it.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.ImServer;
import com.tencent.imsdk.TIMCallBack;

public class TIMGroupPendencyItem {
    private final ImServer.GroupApply apply;
    private final String groupId;
    private final String fromUser;
    private final String toUser;
    private final String requestMsg;
    private final long addTime;
    private final TIMGroupPendencyGetType pendencyType;
    private TIMGroupPendencyHandledStatus handledStatus;

    public TIMGroupPendencyItem(ImServer.GroupApply apply, String groupId, String fromUser, String toUser, String requestMsg,
                                long addTime, TIMGroupPendencyGetType pendencyType, TIMGroupPendencyHandledStatus handledStatus) {
        this.apply = apply;
        this.groupId = groupId;
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.requestMsg = requestMsg;
        this.addTime = addTime;
        this.pendencyType = pendencyType;
        this.handledStatus = handledStatus;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getToUser() {
        return toUser;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    /** In seconds. */
    public long getAddTime() {
        return addTime;
    }

    public TIMGroupPendencyGetType getPendencyType() {
        return pendencyType;
    }

    public TIMGroupPendencyHandledStatus getHandledStatus() {
        return handledStatus;
    }

    public void setHandledStatus(TIMGroupPendencyHandledStatus handledStatus) {
        this.handledStatus = handledStatus;
    }

    /**
     * The reply message is ignored here, while the real SDK sends it with the answer to the
     * applicant.
     */
    public void accept(String msg, TIMCallBack cb) {
        ImServer.get().answerGroupApply(apply, true, cb);
    }

    public void refuse(String msg, TIMCallBack cb) {
        ImServer.get().answerGroupApply(apply, false, cb);
    }
}
