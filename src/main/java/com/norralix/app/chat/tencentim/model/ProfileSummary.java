/*
 * Common list-row contract shared by friends, groups and group members; the three default methods
 * only forward to getDisplayName, getIdentifier and getIdentityTag, so implementations need not
 * override them.
 */
package com.norralix.app.chat.tencentim.model;

import android.content.Context;

/**
 * 资料摘要：好友、群组、群成员共用的列表显示接口
 */
public interface ProfileSummary {

    int getAvatarResId();

    String getAvatarUrl();

    String getDisplayName();

    String getSubtitle();

    void onClick(Context context);

    String getIdentifier();

    int getIdentityTag();

    default String getName() {
        return getDisplayName();
    }

    default String getIdentify() {
        return getIdentifier();
    }

    default int getVip() {
        return getIdentityTag();
    }
}
