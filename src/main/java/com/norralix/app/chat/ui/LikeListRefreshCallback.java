/*
 * Refresh-path callback for the like list of InteractLikeListActivity. Both the pull-to-refresh
 * header and the like footer are completed before the result is examined. If the body passes
 * ApiClient.isSuccess, the page is recorded, page 1 clears the likes, and onLikesLoaded takes the
 * body; any other reply or a network failure shows a failure toast and puts the footer into its
 * failed state.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseInteract;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LikeListRefreshCallback implements Callback<ResponseInteract> {
    /**
     * 拥有引用
     */
    final InteractLikeListActivity activity;
    /**
     * 第几页
     */
    final int page;

    LikeListRefreshCallback(InteractLikeListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseInteract> call, Response<ResponseInteract> response) {
        // Completing both indicators first means a refresh and a load-more are each finished on
        // every outcome.
        activity.refreshLayout.refreshComplete();
        activity.likeAdapter.loadMoreComplete();
        // The body is what gets tested, so a reply with an HTTP error code whose body passes would
        // still count as success here.
        if (ApiClient.isSuccess(response.body())) {
            activity.page = page;
            // A refresh reloads page 1, which must drop the old likes before onLikesLoaded adds
            // the new ones, or items would show twice.
            if (page == 1) {
                activity.likes.clear();
            }
            ResponseInteract interact = response.body();
            activity.onLikesLoaded(interact);
        } else {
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
