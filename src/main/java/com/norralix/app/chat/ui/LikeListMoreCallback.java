/*
 * Handles a like-list page response for InteractLikeListActivity. The refresh header and like
 * footer are stopped first. When the body passes ApiClient.isSuccess, the requested page is
 * recorded, page 1 empties the likes list, and the body goes to onLikesLoaded. Otherwise, or on a
 * network failure, a toast reports the failure and the footer shows the failed state.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseInteract;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LikeListMoreCallback implements Callback<ResponseInteract> {
    /**
     * 拥有引用
     */
    final InteractLikeListActivity activity;
    /**
     * Page this request asked for; it becomes activity.page only when the body passes the success
     * check.
     */
    final int page;

    LikeListMoreCallback(InteractLikeListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseInteract> call, Response<ResponseInteract> response) {
        activity.refreshLayout.refreshComplete();
        activity.likeAdapter.loadMoreComplete();
        // The check is made on the response body, so an HTTP success can still be treated as a
        // failure.
        if (ApiClient.isSuccess(response.body())) {
            activity.page = page;
            // Only page 1 empties the likes list; page 2 and later are added after the items
            // already held.
            if (page == 1) {
                activity.likes.clear();
            }
            ResponseInteract interact = response.body();
            activity.onLikesLoaded(interact);
        } else {
            // Without loadMoreFail the footer would simply complete, and no retry would be offered
            // for the failed page.
            ToastUtil.showShort(activity.getString(R.string.load_fail));
            activity.likeAdapter.loadMoreFail();
        }
    }

    @Override
    public void onFailure(Call<ResponseInteract> call, Throwable t) {
        activity.refreshLayout.refreshComplete();
        activity.likeAdapter.loadMoreFail();
        ToastUtil.showShort(activity.getString(R.string.load_fail));
    }
}
