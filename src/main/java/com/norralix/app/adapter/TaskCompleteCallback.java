/*
 * When the sign-task request succeeds, switches the tapped row to its completed look. It hides
 * mTvqiandao, shows mTvCredits in comment_light_gray, and sets the icon to
 * credits_task_openapp_un. It reaches the row and the context through the TaskHolderClickListener
 * that enqueued the call. Only onSuccess is overridden here; other outcomes are left to
 * ApiCallback.
 */
package com.norralix.app.adapter;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.request.ResponseTaskComplete;

import retrofit2.Call;
import retrofit2.Response;

class TaskCompleteCallback extends ApiCallback<ResponseTaskComplete> {
    final TaskHolderClickListener outer;

    TaskCompleteCallback(TaskHolderClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Call<ResponseTaskComplete> call, Response<ResponseTaskComplete> response) {
        outer.holder.mTvqiandao.setVisibility(View.GONE);
        outer.holder.mTvCredits.setVisibility(View.VISIBLE);
        outer.holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_openapp_un);
        outer.holder.mTvCredits.setTextColor(outer.adapter.mContext.getResources().getColor(R.color.comment_light_gray));
    }
}
