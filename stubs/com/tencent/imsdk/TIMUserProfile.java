// Replacement for the Tencent IM SDK: a user's profile as one user sees it (remark and friend groups are his).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMUserProfile {
    /**
     * Only these fields are kept; the real profile also carries signature, gender, birthday,
     * location and language.
     */
    private final String identifier;
    private final String nickName;
    private final String faceUrl;
    private final String remark;
    private final TIMFriendAllowType allowType;
    private final Map<String, byte[]> customInfo;
    private final List<String> friendGroups;

    TIMUserProfile(String identifier, String nickName, String faceUrl, String remark, TIMFriendAllowType allowType,
                   Map<String, byte[]> customInfo, List<String> friendGroups) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.remark = remark;
        this.allowType = allowType;
        this.customInfo = new HashMap<>(customInfo);
        this.friendGroups = new ArrayList<>(friendGroups);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getRemark() {
        return remark;
    }

    public TIMFriendAllowType getAllowType() {
        return allowType;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public List<String> getFriendGroups() {
        return friendGroups;
    }
}
