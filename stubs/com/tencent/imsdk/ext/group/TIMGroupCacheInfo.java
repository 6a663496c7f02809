// Replacement for the Tencent IM SDK: one of the logged-in user's groups, with his place in it.
package com.tencent.imsdk.ext.group;

public class TIMGroupCacheInfo {
    private final TIMGroupDetailInfo groupInfo;
    private final TIMGroupSelfInfo selfInfo;

    public TIMGroupCacheInfo(TIMGroupDetailInfo groupInfo, TIMGroupSelfInfo selfInfo) {
        this.groupInfo = groupInfo;
        this.selfInfo = selfInfo;
    }

    public TIMGroupDetailInfo getGroupInfo() {
        return groupInfo;
    }

    public TIMGroupSelfInfo getSelfInfo() {
        return selfInfo;
    }
}
