/*
 * Handles the server's reply to the create-room request that GroupJoinCallback sends after a
 * failed join. When the body passes ApiClient.isSuccess and its data flag is true, it asks the IM
 * SDK to join the group again and hands the result to GroupJoinApplyCallback. A false flag, a
 * failed status or a network failure each show the same join-failed toast, with no retry.
 */
package com.norralix.app.activity;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseCreateRoom;
import com.norralix.app.util.ToastUtil;
import com.tencent.imsdk.TIMGroupManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateRoomCallback implements Callback<ResponseCreateRoom> {
    final GroupJoinCallback groupJoinCallback;

    CreateRoomCallback(GroupJoinCallback groupJoinCallback) {
        this.groupJoinCallback = groupJoinCallback;
    }

    @Override
    public void onResponse(Call<ResponseCreateRoom> call, Response<ResponseCreateRoom> response) {
        if (ApiClient.isSuccess(response.body())) {
            if (response.body().isData()) {
                TIMGroupManager.getInstance().applyJoinGroup(groupJoinCallback.groupId, "", new GroupJoinApplyCallback(this));
            } else {
                ToastUtil.showShort("进群失败，请稍后重试！");
            }
        } else {
            ToastUtil.showShort("进群失败，请稍后重试！");
        }
    }

    @Override
    public void onFailure(Call<ResponseCreateRoom> call, Throwable t) {
        ToastUtil.showShort("进群失败，请稍后重试！");
    }
}
