/*
 * Handles the server reply to removing the shown user from the blacklist, the reverse of
 * BlacklistAddCallback. Only a successful envelope with a true data flag clears inBlacklist. That
 * case also puts the blacklist label back at popItems index 0, reloads the profile and removes the
 * user from the IM blacklist. Other replies and transport failures show the generic failure toast.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.chat.tencentim.presenter.FriendshipPresenter;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIsOrNot;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BlacklistRemoveCallback implements Callback<ResponseIsOrNot> {
    final PersonCenterActivity1 activity;

    BlacklistRemoveCallback(PersonCenterActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseIsOrNot> call, Response<ResponseIsOrNot> response) {
        if (ApiClient.isSuccess(response.body()) && response.body().isData()) {
            activity.inBlacklist = false;
            activity.popItems.set(0, "拉黑");
            activity.popAdapter.setItems(activity.popItems);
            activity.loadUserInfo();
            ToastUtil.showShort("取消成功");
            // Unlike the add path, the IM removal passes a result callback. That callback only
            // logs the outcome, so IM errors never reach the user.
            FriendshipPresenter.delBlackList(activity.userIds, new BlacklistRemoveResultCallback(this));
        } else {
            ToastUtil.showShort(activity.getString(R.string.operate_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseIsOrNot> call, Throwable t) {
        ToastUtil.showShort(activity.getString(R.string.operate_fail));
    }
}
