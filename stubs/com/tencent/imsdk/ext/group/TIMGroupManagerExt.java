// Replacement for the Tencent IM SDK: the logged-in user's group lists, members, details, settings and join requests.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.ImServer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    public void getGroupList(TIMValueCallBack<List<TIMGroupCacheInfo>> cb) {
        String self = TIMManager.getInstance().getLoginUser();
        if (self == null) {
            ImServer.fail(cb, 6014, "not logged in");
            return;
        }
        ImServer.succeed(cb, ImServer.get().groupsOf(self, null));
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        ImServer.get().groupMembers(groupId, cb);
    }

    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        ImServer.get().groupDetails(groupIds, cb);
    }

    /**
     * Only name, introduction and face URL are applied; the real param also sets notification and
     * join option.
     */
    public void modifyGroupInfo(ModifyGroupInfoParam param, TIMCallBack cb) {
        ImServer.get().modifyGroup(param.groupId, param.groupName, param.introduction, param.faceUrl, cb);
    }

    /**
     * Only the receive option is applied; the real param also sets name card, role and silence.
     */
    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack cb) {
        ImServer.get().modifyReceiveOpt(param.groupId, param.identifier, param.receiveMessageOpt, cb);
    }

    /** Newest first. */
    public void getGroupPendencyList(long count, TIMValueCallBack<List<TIMGroupPendencyItem>> cb) {
        // The real SDK pages with a param object and wraps results with metadata; this takes a
        // count and returns a bare list.
        if (TIMManager.getInstance().getLoginUser() == null) {
            ImServer.fail(cb, 6014, "not logged in");
            return;
        }
        ImServer.succeed(cb, ImServer.get().groupPendencies(count));
    }

    /** Marks the join requests up to this time (seconds) read. */
    public void reportGroupPendency(long timestamp, TIMCallBack cb) {
        if (ImServer.get().reportGroupPendency(timestamp)) {
            ImServer.succeed(cb);
        } else {
            ImServer.fail(cb, 6014, "not logged in");
        }
    }

    public static class ModifyGroupInfoParam {
        final String groupId;
        String groupName;
        String introduction;
        String faceUrl;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public ModifyGroupInfoParam setGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public ModifyGroupInfoParam setIntroduction(String introduction) {
            this.introduction = introduction;
            return this;
        }

        public ModifyGroupInfoParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }
    }

    public static class ModifyMemberInfoParam {
        final String groupId;
        final String identifier;
        TIMGroupReceiveMessageOpt receiveMessageOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        public ModifyMemberInfoParam setReceiveMessageOpt(TIMGroupReceiveMessageOpt opt) {
            this.receiveMessageOpt = opt;
            return this;
        }
    }
}
