/*
 * Applies a page of likes to InteractLikeListActivity. It first resets the refresh header and the
 * like adapter's load-more footer. Success is judged by ApiClient.isSuccess on the body, and then
 * page 1 clears the likes list before onLikesLoaded fills it. Any other outcome shows a
 * load-failure toast and marks the footer as failed.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseInteract;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LikeListLoadCallback implements Callback<ResponseInteract> {
    /**
     * 拥有引用
     */
    final InteractLikeListActivity activity;
    /**
     * 第几页
     */
    final int page;

    LikeListLoadCallback(InteractLikeListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseInteract> call, Response<ResponseInteract> response) {
        activity.refreshLayout.refreshComplete();
        activity.likeAdapter.loadMoreComplete();
        // Success is tested on the parsed body, not the HTTP code, so a 200 reply whose body does
        // not pass isSuccess takes the failure branch.
        if (ApiClient.isSuccess(response.body())) {
            // The requested page becomes current only here, so later load-more checks count only
            // pages that succeeded.
            activity.page = page;
            // Clearing only for page 1 makes a refresh replace the likes while later pages add to
            // them, e.g. page 3 keeps pages 1–2.
            if (page == 1) {
                activity.likes.clear();
            }
            ResponseInteract interact = response.body();
            activity.onLikesLoaded(interact);
        } else {
            // The footer is marked failed so the user can trigger the same page again; the likes
            // and page stay as they were.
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
