// Replacement for the Tencent IM SDK: told when the connection to the IM server comes and goes.
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
