// Replacement for the Tencent IM SDK: told when the session of the logged-in user ends on the server's side.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
