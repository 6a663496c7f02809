/*
 * Handles a list page through the shared ApiCallback but writes into InteractLikeListActivity's
 * comment list and comment adapter rather than its likes. A body that passes ApiClient.isSuccess
 * records the page, clears comments for page 1, appends the items, stores the server total and
 * switches between the empty layout and the list. A body that fails the check leaves the data
 * unchanged after the indicators are reset.
 */
package com.norralix.app.chat.ui;

import android.view.View;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.Interact;
import com.norralix.app.network.mode.response.ResponseInteract;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class LikeListNetworkCallback extends ApiCallback<ResponseInteract> {
    /**
     * 拥有引用
     */
    final InteractLikeListActivity activity;
    /**
     * 第几页
     */
    final int page;

    LikeListNetworkCallback(InteractLikeListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(Call<ResponseInteract> call, Response<ResponseInteract> response) {
        // The header and comment footer are reset before the body is checked, so neither spinner
        // keeps running on a body that fails the check.
        activity.refreshLayout.refreshComplete();
        activity.commentAdapter.loadMoreComplete();
        if (ApiClient.isSuccess(response.body())) {
            // Recorded only on a successful body, so LikeRecyclerLoadMoreListener's totalCount >
            // page * PAGE_SIZE test counts pages that actually loaded.
            activity.page = page;
            if (page == 1) {
                activity.comments.clear();
            }
            ResponseInteract interact = response.body();
            List<Interact> comments = interact.getData().getListDTO();
            // The server total is stored even when this page is empty; the load-more check and the
            // empty view below both read it.
            activity.totalCount = interact.getData().getTotalNumber();
            if (comments != null && comments.size() > 0) {
                activity.comments.addAll(comments);
            }
            activity.commentAdapter.notifyDataSetChanged();
            activity.refreshLayout.setLastUpdateTimeKey(activity.getClass().getName());
            // The empty layout follows the server's total rather than the size of the local list;
            // for example, totalCount 0 hides the list even if earlier items are still held.
            if (activity.totalCount == 0) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            } else {
                activity.emptyLayout.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseInteract> call, Throwable t) {
        // The base ApiCallback's failure handling runs first, then the local indicators are reset
        // and the footer is marked failed.
        super.onFailure(call, t);
        activity.refreshLayout.refreshComplete();
        activity.commentAdapter.loadMoreFail();
    }
}
