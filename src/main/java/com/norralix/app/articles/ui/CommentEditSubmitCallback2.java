/*
 * Handles the reply to a comment edit submission. The loading dialog is dismissed first on every
 * path, and then the body decides the outcome. Success shows a toast, posts the comment-list
 * update action on EventBus and closes the editor. A session conflict shows the forbid-say
 * message. Any other reply shows either the fixed text for result "604" or the generic send
 * failure.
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

class CommentEditSubmitCallback2 implements Callback<ResponseStatus> {
    final CommentEditActivity activity;

    CommentEditSubmitCallback2(CommentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        activity.loadingDialog.dismiss();
        if (ApiClient.isSuccess(response.body())) {
            ToastUtil.showShort(activity.getString(R.string.comment_edit_send_success));
            EventBus.getDefault().post(TopicDetailsActivity.UPDATE_COMMENT_LIST_ACTION);
            activity.finish();
            return;
        }
        if (ApiClient.isSessionConflict(response.body())) {
            ToastUtil.showShort(activity.getString(R.string.forbid_say));
            return;
        }
        // The body may be null here, and the null check guards the "604" comparison. A null body
        // therefore gets the generic failure toast.
        ResponseStatus body = response.body();
        if (body != null && "604".equals(body.getResult())) {
            ToastUtil.showShort("内容插入股票太多！");
        } else {
            ToastUtil.showShort(activity.getString(R.string.comment_edit_send__fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable t) {
        activity.loadingDialog.dismiss();
        ToastUtil.showShort(activity.getString(R.string.comment_edit_send__fail));
    }
}
