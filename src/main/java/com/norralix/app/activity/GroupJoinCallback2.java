/*
 * Serves as both the IM SDK callback for a group join and the Retrofit callback for room creation.
 * A join error can enqueue createRoom with this same object, and its response applies the join
 * again, again with this object. The roomCreated flag prevents a second create if 10015 comes back
 * after the retry.
 */
package com.norralix.app.activity;

import com.norralix.app.chat.tencentim.IMManager;
import com.norralix.app.chat.ui.ChatActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseCreateRoom;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.ToastUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same join flow as GroupJoinCallback, for StockActivity: success or 10013 opens the stock's chat
 * room; 10015 (no such room) has the server create it, then applies to join once more.
 */
class GroupJoinCallback2 implements TIMCallBack, Callback<ResponseCreateRoom> {
    final StockActivity activity;
    final String groupId;
    /**
     * Set only after the server confirms creation. A second 10015 then falls through to the
     * failure toast instead of looping.
     */
    boolean roomCreated;

    GroupJoinCallback2(StockActivity activity, String groupId) {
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
            onSuccess();
        } else if (code == 10015 && !roomCreated) {
            // Enqueued with this object, so the result arrives in onResponse or onFailure below.
            ApiClient.getUserDataServiceAlt("http://appdev.example:8001/wd/im/").createRoom(groupId,
                    activity.currentStock.getName()).enqueue(this);
        } else if (code == 6013 || code == 6014) {
            // Codes 6013 and 6014 trigger an IM re-login with false. The join itself is not
            // retried here.
            IMManager.getInstance().login2(false);
        } else {
            ToastUtil.showShort("进群失败，请稍后重试！");
            Logger.e("groupRoom", "连接房间失败:错误码" + code + " " + msg);
            Logger.e("groupRoom", "error=" + code + "\n" + DeviceUtil.getWifiStatus());
        }
    }

    @Override
    public void onResponse(Call<ResponseCreateRoom> call, Response<ResponseCreateRoom> response) {
        // Both a successful response and a true data flag are required before the join is retried.
        if (ApiClient.isSuccess(response.body()) && response.body().isData()) {
            roomCreated = true;
            // An empty join message is sent, and results return to onSuccess or onError above with
            // roomCreated already true.
            TIMGroupManager.getInstance().applyJoinGroup(groupId, "", this);
        } else {
            ToastUtil.showShort("进群失败，请稍后重试！");
        }
    }

    @Override
    public void onFailure(Call<ResponseCreateRoom> call, Throwable t) {
        ToastUtil.showShort("进群失败，请稍后重试！");
    }
}
