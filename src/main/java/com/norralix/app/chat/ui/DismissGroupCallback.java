/*
 * Handles the server reply to dismissing a group from GroupProfileActivity. Success needs both
 * ApiClient.isSuccess on the body and a data value equal to "ok". It then toasts, broadcasts
 * "finishChat" over EventBus, closes the activity and posts EventLabels carrying the group id. Any
 * other reply, or a network failure, only shows the failure toast.
 */
package com.norralix.app.chat.ui;

import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.event.EventLabels;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIsSuccess;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DismissGroupCallback implements Callback<ResponseIsSuccess> {

    final GroupProfileActivity activity;

    DismissGroupCallback(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseIsSuccess> call, Response<ResponseIsSuccess> response) {
        if (ApiClient.isSuccess(response.body()) && response.body().getData().equals("ok")) {
            Toast.makeText(activity, activity.getString(R.string.chat_setting_dismiss_succ), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post("finishChat");
            activity.finish();
            EventLabels labels = new EventLabels();
            labels.setFirstValue(activity.groupId);
            // The second value is set to an empty string here, whereas the quit path leaves it
            // unset.
            labels.setSecondValue("");
            EventBus.getDefault().post(labels);
        } else {
            Toast.makeText(activity, activity.getString(R.string.chat_setting_dismiss_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ResponseIsSuccess> call, Throwable t) {
        Toast.makeText(activity, activity.getString(R.string.chat_setting_dismiss_fail), Toast.LENGTH_SHORT).show();
    }
}
