/*
 * Handles the server reply to a share from ShareEditActivity, with a toast for every outcome. A
 * null body counts as failure and returns early. Success closes the screen and posts "list_update"
 * on the default EventBus. A session conflict, a result of "604" and any other result each get
 * their own message.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShareSubmitCallback implements Callback<ResponseStatus> {

    final ShareEditActivity activity;

    ShareSubmitCallback(ShareEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        // The early return guarantees the later branches work on a non-null body.
        if (response.body() == null) {
            ToastUtil.showShort("分享失败，请重试！");
            return;
        }
        if (ApiClient.isSuccess(response.body())) {
            ToastUtil.showShort("分享成功！");
            activity.finish();
            // Sent after finish(), so any subscriber to "list_update" learns of the new share.
            EventBus.getDefault().post("list_update");
        } else if (ApiClient.isSessionConflict(response.body())) {
            ToastUtil.showShort(activity.getString(R.string.forbid_say));
        } else if (response.body().getResult().equals("604")) {
            ToastUtil.showShort("内容插入股票太多！");
        } else {
            ToastUtil.showShort("分享失败，请重试！");
        }
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable t) {
        ToastUtil.showShort("分享失败，请重试！");
    }
}
