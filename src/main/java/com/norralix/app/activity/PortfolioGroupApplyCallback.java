/*
 * Receives the result of the second join attempt, made after PortfolioCreateRoomCallback got a
 * successful reply. Success or code 10013 opens the group chat for the PortfolioDetailActivity,
 * the group id and the current stock's name, all held two links back by
 * PortfolioGroupJoinCallback.
 */
package com.norralix.app.activity;

import com.norralix.app.chat.ui.ChatActivity;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.ToastUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;

class PortfolioGroupApplyCallback implements TIMCallBack {
    final PortfolioCreateRoomCallback createRoomCallback;

    PortfolioGroupApplyCallback(PortfolioCreateRoomCallback createRoomCallback) {
        this.createRoomCallback = createRoomCallback;
    }

    @Override
    public void onError(int code, String msg) {
        if (code == 10013) {
            ChatActivity.startChatWithStock(createRoomCallback.groupJoinCallback.activity,
                    createRoomCallback.groupJoinCallback.groupId, TIMConversationType.Group,
                    createRoomCallback.groupJoinCallback.groupId, createRoomCallback.groupJoinCallback.activity.currentStock.getName());
        } else {
            // Other errors show the raw code and wifi status in a toast, then log the code and
            // message.
            ToastUtil.showShort("error=" + code + "\n" + DeviceUtil.getWifiStatus());
            Logger.e("groupRoom", "连接房间失败:错误码" + code + " " + msg);
        }
    }

    @Override
    public void onSuccess() {
        ChatActivity.startChatWithStock(createRoomCallback.groupJoinCallback.activity,
                createRoomCallback.groupJoinCallback.groupId, TIMConversationType.Group,
                createRoomCallback.groupJoinCallback.groupId, createRoomCallback.groupJoinCallback.activity.currentStock.getName());
    }
}
