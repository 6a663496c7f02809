/*
 * Handles the reply to a request that deletes one entry of a CommentAdapter list. A confirmed
 * delete removes the row and posts an update event; any other outcome shows the delete-failed
 * toast.
 */
package com.norralix.app.adapter;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIsSuccess;
import com.norralix.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteFeedCallback implements Callback<ResponseIsSuccess> {
    final int position;
    final CommentAdapter adapter;

    DeleteFeedCallback(CommentAdapter adapter1, int i) {
        adapter = adapter1;
        position = i;
    }

    @Override
    public void onResponse(Call<ResponseIsSuccess> call, Response<ResponseIsSuccess> response) {
        // Success needs both the generic API success check and a data field equal to "ok".
        if (!ApiClient.isSuccess(response.body()) || !response.body().getData().equals("ok"))
            ToastUtil.showShort(adapter.activity.getString(R.string.delete_fail));
        else {
            // position counts header rows, but remove takes a data index. For example, position 3
            // with one header removes item 2.
            adapter.remove(position - adapter.getHeaderLayoutCount());
            // Posts a plain String event on the default EventBus for any subscribers of that
            // event.
            EventBus.getDefault().post("update_feed_replay");
        }
    }

    @Override
    public void onFailure(Call<ResponseIsSuccess> call, Throwable throwable) {
        ToastUtil.showShort(adapter.activity.getString(R.string.delete_fail));
    }
}
