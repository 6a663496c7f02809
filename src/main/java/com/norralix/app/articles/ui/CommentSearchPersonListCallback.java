/*
 * Applies one page of person search results to the search list of CommentSearchPersonActivity, in
 * the same way the focus-list callback does but with separate fields. On success the requested
 * page becomes searchPage, and page 1 clears searchUsers before appending. pageCount takes the
 * total element count, which CommentSearchPersonPagingListener uses to decide whether to request
 * another page.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseCommentPerson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommentSearchPersonListCallback implements Callback<ResponseCommentPerson> {

    final CommentSearchPersonActivity activity;
    final int page;

    CommentSearchPersonListCallback(CommentSearchPersonActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseCommentPerson> call, Response<ResponseCommentPerson> response) {
        // These run before the status check, so they happen on every reply. An unsuccessful
        // reply, like onFailure, then leaves the load-more row on its retry state.
        activity.searchFrame.refreshComplete();
        activity.searchAdapter.loadMoreComplete();
        if (ApiClient.isSuccess(response.body())) {
            activity.searchPage = page;
            if (page == 1) {
                activity.searchUsers.clear();
            }
            activity.pageCount = response.body().getData().getTotalElements();
            activity.searchUsers.addAll(response.body().getData().getContent());
            activity.searchAdapter.notifyDataSetChanged();
            // The key is the bare activity class name, while the focus list adds ".focus" to the
            // same name, so the two frames use distinct keys.
            activity.searchFrame.setLastUpdateTimeKey(CommentSearchPersonActivity.class.getName());
        } else {
            activity.searchAdapter.loadMoreFail();
        }
    }

    @Override
    public void onFailure(Call<ResponseCommentPerson> call, Throwable t) {
        activity.searchFrame.refreshComplete();
        activity.searchAdapter.loadMoreFail();
    }
}
