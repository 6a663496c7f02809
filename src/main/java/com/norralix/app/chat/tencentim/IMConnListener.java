/*
 * Receives the IM SDK's connection events (connected, disconnected and Wi-Fi authentication
 * needed) and only writes one log line for each under the TxCloudManager tag.
 */
package com.norralix.app.chat.tencentim;

import android.util.Log;

import com.tencent.imsdk.TIMConnListener;

//设置连接状态事件监听器
class IMConnListener implements TIMConnListener {

    final IMManager manager;

    IMConnListener(IMManager imManager) {
        manager = imManager;
    }

    @Override
    public void onConnected() {
        Log.i("TxCloudManager", "onConnected");
    }

    @Override
    public void onDisconnected(int code, String desc) {
        Log.i("TxCloudManager", "onDisconnected");
    }

    @Override
    public void onWifiNeedAuth(String name) {
        Log.i("TxCloudManager", "onWifiNeedAuth");
    }
}
