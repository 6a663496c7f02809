/*
 * Handles the share-task completion sent by CreditsModel.claimShareReward. When the body's data is
 * greater than zero it shows a short toast; otherwise nothing happens.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.request.ResponseTaskComplete;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

class TaskCompleteCallback extends ApiCallback<ResponseTaskComplete> {
    final CreditsModel owner;

    TaskCompleteCallback(CreditsModel owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Call<ResponseTaskComplete> call, Response<ResponseTaskComplete> response) {
        ResponseTaskComplete bean = response.body();
        if (bean != null && bean.getData() > 0) {
            ToastUtil.showShort("分享完成，获得10沃币");
        }
    }
}
