// Replacement for the Tencent IM SDK: the session of the app's user with the IM server (ImServer, in this process).
package com.tencent.imsdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps a single process-wide session: init must come before login, which checks the identifier
 * against ImServer.userSig, records loginUser and then, through ImServer.post, tells the
 * connection listener, the callback and, if that user is still logged in, the refresh listener.
 * Logout clears loginUser and reports success, and the offline push setters just store their
 * values.
 */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    Context context;
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private String loginUser;
    final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private TIMOfflinePushListener offlinePushListener;
    private TIMOfflinePushSettings offlinePushSettings = new TIMOfflinePushSettings();
    private TIMOfflinePushToken offlinePushToken;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public int init(Context context, TIMSdkConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.sdkConfig = config;
        return 0;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config == null ? new TIMUserConfig() : config;
    }

    TIMUserConfig userConfig() {
        return userConfig;
    }

    /**
     * Logs in with the signature the app's backend handed out for this identifier (ImServer.userSig); a wrong
     * signature fails with 70001. A user logged in before is logged out first.
     */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (sdkConfig == null) {
            ImServer.fail(cb, 6013, "sdk not initialized");
            return;
        }
        if (identifier == null || identifier.isEmpty() || !ImServer.userSig(identifier).equals(userSig)) {
            ImServer.fail(cb, 70001, "user sig invalid");
            return;
        }
        loginUser = identifier;
        ImServer.get().ensureAccount(identifier);
        ImServer.post(() -> {
            TIMConnListener conn = userConfig.connectionListener();
            if (conn != null) {
                conn.onConnected();
            }
            if (cb != null) {
                cb.onSuccess();
            }
            TIMRefreshListener refresh = userConfig.refreshListener();
            if (refresh != null && identifier.equals(loginUser)) {
                refresh.onRefresh();
                refresh.onRefreshConversation(ImServer.get().conversations(identifier));
            }
        });
    }

    public void logout(TIMCallBack cb) {
        loginUser = null;
        ImServer.succeed(cb);
    }

    /** Null when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    /** 0: the only environment, the IM server in this process. */
    public int getEnv() {
        return 0;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(loginUser, type, peer);
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack cb) {
        offlinePushToken = token;
        ImServer.succeed(cb);
    }
}
