// Replacement for the Tencent IM SDK: a group's details.
package com.tencent.imsdk.ext.group;

import java.util.HashMap;
import java.util.Map;

public class TIMGroupDetailInfo {
    /**
     * Only these fields are kept; the real details also include the notification, member limit,
     * join option and last message.
     */
    private final String groupId;
    private final String groupType;
    private final String groupOwner;
    private final String groupName;
    private final String faceUrl;
    private final long createTime;
    private final String introduction;
    private final long memberNum;
    private final Map<String, byte[]> custom;

    public TIMGroupDetailInfo(String groupId, String groupType, String groupOwner, String groupName, String faceUrl,
                              long createTime, String introduction, long memberNum, Map<String, byte[]> custom) {
        this.groupId = groupId;
        this.groupType = groupType;
        this.groupOwner = groupOwner;
        this.groupName = groupName;
        this.faceUrl = faceUrl;
        this.createTime = createTime;
        this.introduction = introduction;
        this.memberNum = memberNum;
        this.custom = new HashMap<>(custom);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** In seconds. */
    public long getCreateTime() {
        return createTime;
    }

    public String getGroupIntroduction() {
        return introduction;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public Map<String, byte[]> getCustom() {
        return custom;
    }
}
