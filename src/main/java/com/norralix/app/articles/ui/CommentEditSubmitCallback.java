/*
 * Handles the server reply to an edited comment. The loading dialog is dismissed first in both
 * onResponse and onFailure. On success the screen closes, "list_update" is posted on the default
 * EventBus and a success toast shows. A session conflict, a result of "604" and any other reply
 * each get their own toast.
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

class CommentEditSubmitCallback implements Callback<ResponseStatus> {

    final CommentEditActivity activity;

    CommentEditSubmitCallback(CommentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        activity.loadingDialog.dismiss();
        if (ApiClient.isSuccess(response.body())) {
            activity.finish();
            // Posted after finish(), so any subscriber to the plain string event "list_update" is
            // told that the comment changed.
            EventBus.getDefault().post("list_update");
            ToastUtil.showShort(activity.getString(R.string.comment_edit_submit_success));
        } else if (ApiClient.isSessionConflict(response.body())) {
            ToastUtil.showShort(activity.getString(R.string.forbid_say));
        } else if (response.body() != null && "604".equals(response.body().getResult())) {
            ToastUtil.showShort("内容插入股票太多！");
        } else {
            ToastUtil.showShort(activity.getString(R.string.comment_edit_submit_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable t) {
        activity.loadingDialog.dismiss();
        ToastUtil.showShort(activity.getString(R.string.comment_edit_submit_fail));
    }
}
