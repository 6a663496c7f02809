/*
 * Handles the reply to a topic delete request. A successful body posts "list_update" and
 * "update_collect_list" on EventBus, shows a toast and closes the details screen. Any other body,
 * or a transport failure, only shows the delete failure toast and leaves the screen open.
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

class TopicDetailsDeleteCallback implements Callback<ResponseStatus> {

    final TopicDetailsActivity activity;

    TopicDetailsDeleteCallback(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        if (ApiClient.isSuccess(response.body())) {
            EventBus.getDefault().post("list_update");
            EventBus.getDefault().post("update_collect_list");
            ToastUtil.showShort(this.activity.getString(R.string.delete_success));
            this.activity.finish();
            return;
        }
        ToastUtil.showShort(this.activity.getString(R.string.delete_fail));
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable t) {
        ToastUtil.showShort(this.activity.getString(R.string.delete_fail));
    }
}
