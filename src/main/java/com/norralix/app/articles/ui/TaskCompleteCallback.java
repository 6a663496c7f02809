/*
 * Handles the reply to a profile-save step on MyInfoActivity1 that also reports whether a task was
 * accomplished. On HTTP success it posts a task-complete event when the item says so and then
 * calls requestUploadSign. Other statuses show the save-failed toast and stop there.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.event.EventType;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseTaskUserInfo;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TaskCompleteCallback implements Callback<ResponseTaskUserInfo> {
    final MyInfoActivity1 activity;

    TaskCompleteCallback(MyInfoActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseTaskUserInfo> call, Response<ResponseTaskUserInfo> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseTaskUserInfo responseTaskUserInfo = response.body();
            // A null body skips the event but still moves on to requestUploadSign.
            if (responseTaskUserInfo != null && responseTaskUserInfo.getItem().isAccomplishTasks()) {
                // taskMode picks the event: TASKCOMPLETE when it is true, TASKCOMPLETEME
                // otherwise.
                if (activity.taskMode) {
                    EventBus.getDefault().post(EventType.TASKCOMPLETE);
                } else {
                    EventBus.getDefault().post(EventType.TASKCOMPLETEME);
                }
            }
            // This next step runs whether or not a task was accomplished, as long as the status
            // code was a success.
            activity.requestUploadSign();
        } else {
            ToastUtil.showShort(activity.getString(R.string.person_edit_save_fail));
        }
    }

    @Override
    public void onFailure(Call<ResponseTaskUserInfo> call, Throwable t) {
        // A transport failure chooses its message by connectivity: the network error with no
        // connection, the save-failed toast otherwise.
        if (!DeviceUtil.isHaveNet(activity)) {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.network_error));
        } else {
            ToastUtil.showShort(activity.getString(R.string.person_edit_save_fail));
        }
    }
}
