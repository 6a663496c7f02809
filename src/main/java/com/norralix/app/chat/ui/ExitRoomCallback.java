/*
 * Logs whether leaving a chat room succeeded or failed; both outcomes are logged at error level
 * under the "TxCloudManager" tag, and nothing else changes.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.util.Logger;
import com.tencent.imsdk.TIMCallBack;

class ExitRoomCallback implements TIMCallBack {
    final ChatActivity activity;

    ExitRoomCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Logger.e("TxCloudManager", "已退出房间");
    }

    @Override
    public void onError(int code, String desc) {
        // The failure line carries the code and the description, separated by a colon.
        Logger.e("TxCloudManager", "退出房间失败！" + code + ":" + desc);
    }
}
