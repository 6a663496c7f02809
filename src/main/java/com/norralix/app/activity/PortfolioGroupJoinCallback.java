/*
 * Branches on the IM SDK's answer to a first join attempt. Success or code 10013 opens the chat.
 * Code 10015 sends a create-room request whose reply goes to PortfolioCreateRoomCallback. Code
 * 6013 or 6014 starts a new IM login. Other codes show a toast and log.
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
 * Same join flow as GroupJoinCallback, but for PortfolioDetailActivity. The chat opens with
 * currentStock's name.
 */
class PortfolioGroupJoinCallback implements TIMCallBack {
    final PortfolioDetailActivity activity;
    final String groupId;

    PortfolioGroupJoinCallback(PortfolioDetailActivity activity, String groupId) {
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
            // PortfolioCreateRoomCallback keeps this object, which is how
            // PortfolioGroupApplyCallback later reaches the activity, the group id and the stock
            // name.
            ApiClient.getUserDataServiceAlt("http://appdev.example:8001/wd/im/").createRoom(groupId, activity.currentStock.getName())
                    .enqueue(new PortfolioCreateRoomCallback(this));
        } else if (code == 6013 || code == 6014) {
            // This branch shows no toast and makes no join call itself.
            IMManager.getInstance().login2(false);
        } else {
            ToastUtil.showShort("进群失败，请稍后重试！");
            Logger.e("groupRoom", "error=" + code + "\n" + DeviceUtil.getWifiStatus());
            Logger.e("groupRoom", "连接房间失败:错误码" + code + " " + msg);
        }
    }
}
