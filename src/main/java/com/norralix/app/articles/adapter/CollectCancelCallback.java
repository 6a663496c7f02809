/*
 * Handles the server's reply to removing a topic from the user's collection. On success it toasts,
 * drops the topic from the adapter's list and refreshes it. It then shows the empty layout when
 * nothing is left, or the fragment's RecyclerView otherwise. A failed status or network failure
 * only shows the operate-fail toast.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CollectCancelCallback implements Callback<ResponseStatus> {
    final CollectTopicAdapter owner;
    final Topic topic;

    CollectCancelCallback(CollectTopicAdapter collectTopicAdapter, Topic topic) {
        this.owner = collectTopicAdapter;
        this.topic = topic;
    }

    @Override
    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
        if (ApiClient.isSuccess(response.body())) {
            ToastUtil.showShort("取消成功");
            // List.remove(Object) drops the first entry equal to this topic, and the view is
            // redrawn even if no entry matched.
            this.owner.datas.remove(this.topic);
            this.owner.notifyDataSetChanged();
            // An empty list shows the empty layout in place of the list.
            if (this.owner.datas.size() == 0) {
                this.owner.emptyLayout.setVisibility(View.VISIBLE);
                this.owner.fragment.getRecyclerView().setVisibility(View.GONE);
                return;
            }
            // Both branches set both views, so the visibility pair always stays consistent with
            // the list's size.
            this.owner.emptyLayout.setVisibility(View.GONE);
            this.owner.fragment.getRecyclerView().setVisibility(View.VISIBLE);
            return;
        }
        ToastUtil.showShort(this.owner.activity.getString(R.string.operate_fail));
    }

    @Override
    public void onFailure(Call<ResponseStatus> call, Throwable th) {
        ToastUtil.showShort(this.owner.activity.getString(R.string.operate_fail));
    }
}
