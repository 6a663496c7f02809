/*
 * Handles the server's reply to the create-room request that PortfolioGroupJoinCallback sends. A
 * body that passes ApiClient.isSuccess with a true data flag leads to a second IM join request,
 * whose result goes to PortfolioGroupApplyCallback. A false flag, a failed status or a network
 * failure each show the join-failed toast.
 */
package com.norralix.app.activity;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseCreateRoom;
import com.norralix.app.util.ToastUtil;
import com.tencent.imsdk.TIMGroupManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PortfolioCreateRoomCallback implements Callback<ResponseCreateRoom> {
    final PortfolioGroupJoinCallback groupJoinCallback;

    PortfolioCreateRoomCallback(PortfolioGroupJoinCallback groupJoinCallback) {
        this.groupJoinCallback = groupJoinCallback;
    }

    @Override
    public void onResponse(Call<ResponseCreateRoom> call, Response<ResponseCreateRoom> response) {
        if (ApiClient.isSuccess(response.body())) {
            if (response.body().isData()) {
                TIMGroupManager.getInstance().applyJoinGroup(groupJoinCallback.groupId, "", new PortfolioGroupApplyCallback(this));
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
