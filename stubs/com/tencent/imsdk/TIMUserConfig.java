// Replacement for the Tencent IM SDK: the listeners of the logged-in user's session, bound by TIMManager.setUserConfig.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;

public class TIMUserConfig {
    private TIMUserStatusListener userStatusListener;
    private TIMConnListener connectionListener;
    private TIMRefreshListener refreshListener;
    private TIMFriendshipProxyListener friendshipProxyListener;
    private TIMGroupAssistantListener groupAssistantListener;

    public TIMUserConfig() {
    }

    /** The extension configs start from what the given config holds. */
    protected TIMUserConfig(TIMUserConfig config) {
        if (config != null) {
            userStatusListener = config.userStatusListener;
            connectionListener = config.connectionListener;
            refreshListener = config.refreshListener;
            friendshipProxyListener = config.friendshipProxyListener;
            groupAssistantListener = config.groupAssistantListener;
        }
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        connectionListener = listener;
        return this;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    protected void putFriendshipProxyListener(TIMFriendshipProxyListener listener) {
        friendshipProxyListener = listener;
    }

    protected void putGroupAssistantListener(TIMGroupAssistantListener listener) {
        groupAssistantListener = listener;
    }

    TIMUserStatusListener userStatusListener() {
        return userStatusListener;
    }

    TIMConnListener connectionListener() {
        return connectionListener;
    }

    TIMRefreshListener refreshListener() {
        return refreshListener;
    }

    TIMFriendshipProxyListener friendshipProxyListener() {
        return friendshipProxyListener;
    }

    TIMGroupAssistantListener groupAssistantListener() {
        return groupAssistantListener;
    }
}
