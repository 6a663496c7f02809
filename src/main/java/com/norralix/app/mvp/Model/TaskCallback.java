/*
 * Sorts the tasks fetched by CreditsModel.getTaskList into the model's four scratch lists,
 * reorders them and reports the reordered data to the listener.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseCreditsTask;

import retrofit2.Call;
import retrofit2.Response;

class TaskCallback extends ApiCallback<ResponseCreditsTask> {
    final CreditsModel owner;
    final BaseCallBackListener listener;

    TaskCallback(CreditsModel owner, BaseCallBackListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Call<ResponseCreditsTask> call, Response<ResponseCreditsTask> response) {
        if (response.isSuccessful()) {
            ResponseCreditsTask bean = response.body();
            if (bean.getData() != null) {
                // Each task lands in exactly one list: daily and completed, daily only, completed
                // only, or neither.
                for (ResponseCreditsTask.TaskBean temp : bean.getData().getItems()) {
                    if (temp.isDaily() && temp.isCompleted()) {
                        owner.dailyCompletedTasks.add(temp);
                    } else if (temp.isDaily()) {
                        owner.dailyPendingTasks.add(temp);
                    } else if (temp.isCompleted()) {
                        owner.completedTasks.add(temp);
                    } else {
                        owner.pendingTasks.add(temp);
                    }
                }
                // The "neither" list becomes the result and the others are appended, giving the
                // order non-daily pending, daily pending, non-daily completed, daily completed.
                // Example: [daily done A, pending B, daily C] comes out as [B, C, A].
                owner.pendingTasks.addAll(owner.dailyPendingTasks);
                owner.pendingTasks.addAll(owner.completedTasks);
                owner.pendingTasks.addAll(owner.dailyCompletedTasks);
                bean.getData().setItems(owner.pendingTasks);
                listener.onSuccess(bean.getData());
                // Clearing after reporting leaves the scratch lists empty for the next response,
                // so tasks do not pile up across calls.
                owner.pendingTasks.clear();
                owner.completedTasks.clear();
                owner.dailyPendingTasks.clear();
                owner.dailyCompletedTasks.clear();
            }
        }
    }
}
