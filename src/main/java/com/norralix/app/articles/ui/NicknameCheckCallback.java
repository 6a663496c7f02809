/*
 * Handles the server's check of whether the nickname typed into MyInfoActivity1 is already taken.
 * Only when the name is free does it set the IM nickname and call saveProfile. Every other outcome
 * ends with a toast.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.chat.tencentim.presenter.FriendshipPresenter;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIsOrNot;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.ToastUtil;
import com.tencent.imsdk.TIMCallBack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NicknameCheckCallback implements Callback<ResponseIsOrNot> {
    final MyInfoActivity1 activity;

    NicknameCheckCallback(MyInfoActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseIsOrNot> call, Response<ResponseIsOrNot> response) {
        if (ApiClient.isSuccess(response.body())) {
            // A true data flag means the name is already used, so nothing is saved. A failure
            // envelope shows the same duplicate message.
            if (response.body().isData()) {
                ToastUtil.showShort("昵称重复,请重试");
            } else {
                // The IM nickname is taken from the current input and set with a null callback.
                // saveProfile then runs at once without waiting for the IM result.
                FriendshipPresenter.setMyNickName(activity.nameInput.getText().toString(), (TIMCallBack) null);
                activity.saveProfile();
            }
        } else {
            ToastUtil.showShort("昵称重复,请重试");
        }
    }

    @Override
    public void onFailure(Call<ResponseIsOrNot> call, Throwable t) {
        // A transport failure picks its message by connectivity. With no connection it shows the
        // network error; otherwise it shows a generic retry message.
        if (!DeviceUtil.isHaveNet(activity)) {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.network_error));
        } else {
            ToastUtil.showShort("保存失败,请重试");
        }
    }
}
