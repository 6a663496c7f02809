/*
 * Receives the result of the second join attempt, made after the server created the room. On
 * success or code 10013, it opens the group chat through ChatActivity, using the MarKetActivity
 * and group id held by the GroupJoinCallback two links back. For any other error it logs the code,
 * the message and the wifi status.
 */
package com.norralix.app.activity;

import com.norralix.app.chat.ui.ChatActivity;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.Logger;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;

class GroupJoinApplyCallback implements TIMCallBack {
    final CreateRoomCallback createRoomCallback;

    GroupJoinApplyCallback(CreateRoomCallback createRoomCallback) {
        this.createRoomCallback = createRoomCallback;
    }

    @Override
    public void onError(int code, String msg) {
        if (code == 10013) {
            ChatActivity.startChatWithStock(createRoomCallback.groupJoinCallback.activity,
                    createRoomCallback.groupJoinCallback.groupId, TIMConversationType.Group,
                    createRoomCallback.groupJoinCallback.groupId, createRoomCallback.groupJoinCallback.activity.currentStock.getName());
        } else {
            // Unlike the fallback in GroupJoinCallback, this branch logs but shows no toast.
            Logger.e("groupRoom", "连接房间失败:错误码" + code + " " + msg);
            Logger.e("groupRoom", "error=" + code + "\n" + DeviceUtil.getWifiStatus());
        }
    }

    @Override
    public void onSuccess() {
        ChatActivity.startChatWithStock(createRoomCallback.groupJoinCallback.activity,
                createRoomCallback.groupJoinCallback.groupId, TIMConversationType.Group,
                createRoomCallback.groupJoinCallback.groupId, createRoomCallback.groupJoinCallback.activity.currentStock.getName());
    }
}
