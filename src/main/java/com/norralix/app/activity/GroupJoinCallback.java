/*
 * Receives the IM SDK's answer to a first attempt to join a stock's chat group and branches on the
 * code. Success or code 10013 opens the chat. Code 10015 asks the server to create the room and
 * continues in CreateRoomCallback, then GroupJoinApplyCallback. Codes 6013 and 6014 start a fresh
 * IM login. Any other code shows a toast and logs.
 */
package com.norralix.app.activity;

import com.norralix.app.chat.tencentim.IMManager;
import com.norralix.app.chat.ui.ChatActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.ToastUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;

/**
 * Handles the result of joining the stock's chat group from MarKetActivity. Every path that opens
 * the chat passes groupId twice, along with currentStock's name.
 */
class GroupJoinCallback implements TIMCallBack {
    final MarKetActivity activity;
    final String groupId;

    GroupJoinCallback(MarKetActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void onSuccess() {
        ChatActivity.startChatWithStock(activity, groupId, TIMConversationType.Group,
                groupId, activity.currentStock.getName());
    }

    @Override
    public void onError(int code, String msg) {
        if (code == 10013) {
            ChatActivity.startChatWithStock(activity, groupId, TIMConversationType.Group,
                    groupId, activity.currentStock.getName());
        } else if (code == 10015) {
            // The room is requested under the group id and the stock's name. CreateRoomCallback
            // keeps this object, which is how the later steps reach the activity and the group id.
            ApiClient.getUserDataServiceAlt("http://appdev.example:8001/wd/im/").createRoom(groupId,
                    activity.currentStock.getName())
                    .enqueue(new CreateRoomCallback(this));
        } else if (code == 6013 || code == 6014) {
            // This branch shows no toast and makes no join call itself.
            IMManager.getInstance().login2(false);
        } else {
            ToastUtil.showShort("进群失败，请稍后重试！");
            Logger.e("groupRoom", "连接房间失败:错误码" + code + " " + msg);
            Logger.e("groupRoom", "error=" + code + "\n" + DeviceUtil.getWifiStatus());
        }
    }
}
