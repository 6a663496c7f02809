/*
 * Applies one page of comments from the server to InteractCommentListActivity. It writes straight
 * into the activity's shared state: the comments list, page, totalCount, lastMessage, the adapter
 * and the empty and list views. CommentLoadMoreListener later reads page and totalCount to decide
 * whether another page exists. A callback is created per request with the page it asked for, and
 * that page becomes the activity's current page only if the response succeeds.
 */
package com.norralix.app.chat.ui;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.Interact;
import com.norralix.app.network.mode.response.ResponseInteract;
import com.norralix.app.util.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommentListCallback implements Callback<ResponseInteract> {
    /**
     * 拥有引用
     */
    final InteractCommentListActivity activity;
    /**
     * Page number this request asked for; it is copied to activity.page only on success, so a
     * failed load leaves the earlier page in place for the next load-more attempt.
     */
    final int page;

    CommentListCallback(InteractCommentListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseInteract> call, Response<ResponseInteract> response) {
        // Both the pull-to-refresh header and the load-more footer are reset first, whichever one
        // started this request, so neither spinner stays visible on any outcome.
        activity.refreshLayout.refreshComplete();
        activity.commentAdapter.loadMoreComplete();
        if (response.isSuccessful()) {
            activity.page = page;
            // Page 1 replaces the list and later pages append. For example, page 2 adds its items
            // after the 15 already held from page 1.
            if (page == 1) {
                activity.comments.clear();
            }
            ResponseInteract interact = response.body();
            List<Interact> comments = interact.getData().getListDTO();
            activity.totalCount = interact.getData().getTotalNumber();
            if (comments != null && comments.size() > 0) {
                // The first item of each non-empty page becomes lastMessage, so after a load-more
                // it holds page 2's first comment rather than page 1's.
                activity.lastMessage = comments.get(0).getContent();
                activity.comments.addAll(comments);
            }
            activity.commentAdapter.notifyDataSetChanged();
            activity.refreshLayout.setLastUpdateTimeKey(activity.getClass().getName());
            // The empty view depends on how many comments are held locally, not on the server's
            // totalCount.
            if (activity.comments.size() == 0) {
                activity.emptyText.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            } else {
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.emptyText.setVisibility(View.GONE);
            }
        } else {
            // A non-2xx reply keeps the existing list and page and marks the footer as failed so
            // the user can retry loading more.
            ToastUtil.showShort(activity.getString(R.string.load_fail));
            activity.commentAdapter.loadMoreFail();
        }
    }

    @Override
    public void onFailure(Call<ResponseInteract> call, Throwable t) {
        activity.refreshLayout.refreshComplete();
        activity.commentAdapter.loadMoreFail();
        ToastUtil.showShort(activity.getString(R.string.load_fail));
    }
}
