/*
 * Processes the message-detail reply for InteractLikeListActivity. It always stops the refresh
 * header. On an HTTP success with a non-null body and at least one detail item, it stores the
 * first item's content as lastMessage and passes the body to saveMessage with the tag "7". A
 * network failure shows a load-failure toast.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.ResponseViewMessage;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求消息详情回调
 */
class MessageDetailCallback2 implements Callback<ResponseViewMessage> {
    /**
     * 拥有引用
     */
    final InteractLikeListActivity activity;

    MessageDetailCallback2(InteractLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseViewMessage> call, Response<ResponseViewMessage> response) {
        // The refresh header is stopped here too, because the pull-to-refresh handler starts this
        // request alongside the page reload.
        activity.refreshLayout.refreshComplete();
        if (response.isSuccessful()) {
            ResponseViewMessage message = response.body();
            // The null check covers only the body; getData() is then used without a check, so a
            // body whose data is null would throw here.
            if (message != null && message.getData().size() > 0) {
                activity.lastMessage = message.getData().get(0).getContent();
                // Runs only when lastMessage was just set, so the saved message and lastMessage
                // come from the same reply.
                activity.saveMessage("7", message);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseViewMessage> call, Throwable t) {
        activity.refreshLayout.refreshComplete();
        ToastUtil.showShort(activity.getString(R.string.load_fail));
    }
}
