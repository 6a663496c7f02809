/*
 * Receives message details for InteractAtListActivity and stops the pull-to-refresh indicator. On
 * an HTTP success with at least one message, it records the first message's content as lastMessage
 * and saves the response under the page number as a string key.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.ResponseViewMessage;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MessageDetailCallback implements Callback<ResponseViewMessage> {

    final InteractAtListActivity activity;
    final int page;

    MessageDetailCallback(InteractAtListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseViewMessage> call, Response<ResponseViewMessage> response) {
        activity.refreshLayout.refreshComplete();
        if (response.isSuccessful()) {
            ResponseViewMessage responseViewMessage = response.body();
            if (responseViewMessage != null && responseViewMessage.getData().size() > 0) {
                activity.lastMessage = responseViewMessage.getData().get(0).getContent();
                // The key is the page as text, e.g. page 2 is saved under "2".
                activity.saveMessage(page + "", responseViewMessage);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseViewMessage> call, Throwable t) {
        activity.refreshLayout.refreshComplete();
        ToastUtil.showShort(activity.getString(R.string.load_fail));
    }
}
