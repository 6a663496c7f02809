/*
 * Profile adapter over a cached group record. The id, name, avatar URL, and the current user's
 * role and receive option are all read through the held TIMGroupCacheInfo, which setProfile can
 * replace with a newer one. The avatar uses a fixed fallback drawable, there is no subtitle, the
 * identity tag is always -1, and a click opens a group chat.
 */
package com.norralix.app.chat.tencentim.model;

import android.content.Context;

import com.norralix.app.R;
import com.norralix.app.chat.ui.ChatActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.Map;

/**
 * 群资料
 */
public class GroupEntry implements ProfileSummary {

    private TIMGroupCacheInfo profile;

    public GroupEntry(TIMGroupCacheInfo profile) {
        this.profile = profile;
    }

    @Override
    public String getIdentifier() {
        return profile.getGroupInfo().getGroupId();
    }

    public void setProfile(TIMGroupCacheInfo profile) {
        this.profile = profile;
    }

    public TIMGroupMemberRoleType getRole() {
        return profile.getSelfInfo().getRole();
    }

    public TIMGroupReceiveMessageOpt getReceiveMessageOpt() {
        return profile.getSelfInfo().getRecvMsgOption();
    }

    /**
     * 群自定义字段，没有时为空串
     */
    public String getCustomInfo(String key) {
        Map<String, byte[]> custom = profile.getGroupInfo().getCustom();
        if (custom == null || custom.get(key) == null) {
            return "";
        }
        // Bytes are decoded with the platform default charset, which is UTF-8 on Android; a
        // missing map or key gives an empty string.
        return new String(custom.get(key));
    }

    @Override
    public int getAvatarResId() {
        return R.drawable.head_other;
    }

    @Override
    public String getAvatarUrl() {
        return profile.getGroupInfo().getFaceUrl();
    }

    @Override
    public String getDisplayName() {
        return profile.getGroupInfo().getGroupName();
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public void onClick(Context context) {
        ChatActivity.startChat(context, getIdentifier(), TIMConversationType.Group);
    }

    @Override
    public int getIdentityTag() {
        return -1;
    }
}
