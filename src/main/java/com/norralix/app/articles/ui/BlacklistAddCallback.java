/*
 * Handles the server reply to blacklisting the user shown on PersonCenterActivity1. When the reply
 * succeeds and its data flag is true, the activity is marked as blacklisting and the first popup
 * entry switches to the un-blacklist label. The profile is reloaded and the block is mirrored into
 * the IM friendship layer. Any other reply, or a transport failure, shows the generic failure
 * toast.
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

class BlacklistAddCallback implements Callback<ResponseIsOrNot> {
    final PersonCenterActivity1 activity;

    BlacklistAddCallback(PersonCenterActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseIsOrNot> call, Response<ResponseIsOrNot> response) {
        // Both checks must pass. A successful envelope whose isData() is false counts as a
        // failure.
        if (ApiClient.isSuccess(response.body()) && response.body().isData()) {
            activity.inBlacklist = true;
            // Index 0 of popItems holds the blacklist toggle entry, which BlacklistRemoveCallback
            // also rewrites. The adapter is given the list again so the new label shows.
            activity.popItems.set(0, "取消拉黑");
            activity.popAdapter.setItems(activity.popItems);
            activity.loadUserInfo();
            ToastUtil.showShort("拉黑成功！");
            // The IM-side block is sent with no callback, so its outcome is not reported here.
            FriendshipPresenter.addBlackList(activity.userIds, null);
        } else {
            ToastUtil.showShort(activity.getString(R.string.operate_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseIsOrNot> call, Throwable t) {
        ToastUtil.showShort(activity.getString(R.string.operate_fail));
    }
}
