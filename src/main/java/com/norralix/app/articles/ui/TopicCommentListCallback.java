package com.norralix.app.articles.ui;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseCommentList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopicCommentListCallback implements Callback<ResponseCommentList> {

    final int page;
    final TopicDetailsActivity activity;

    TopicCommentListCallback(TopicDetailsActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseCommentList> call, Response<ResponseCommentList> response) {
        // loadMoreComplete() runs first on every response; an unsuccessful one then leaves the
        // load-more row on its retry state, as onFailure does.
        activity.commentAdapter.loadMoreComplete();
        if (ApiClient.isSuccess(response.body())) {
            // pageNumber is set only on success; page 1 calls clearComments() before new comments
            // are added.
            activity.pageNumber = page;
            if (page == 1) {
                activity.commentAdapter.clearComments();
            }
            ResponseCommentList.ResponseComment responseComment = response.body().getData();
            // Null data skips adding comments but still runs the empty-view check below.
            if (responseComment != null) {
                activity.commentCount = responseComment.getTotalNumber();
                activity.commentAdapter.addComments(responseComment.getListDTO());
            }
            // Show the empty view only while there are no comments
            if (activity.commentAdapter.getCount() > 0) {
                // removeHeaderView and addHeaderView are called with emptyCommentView only when
                // getHeaderLayoutCount() is 1 or 0 respectively. Any other count changes nothing.
                if (activity.commentAdapter.getHeaderLayoutCount() == 1) {
                    activity.commentAdapter.removeHeaderView(activity.emptyCommentView);
                }
            } else {
                if (activity.commentAdapter.getHeaderLayoutCount() == 0) {
                    activity.commentAdapter.addHeaderView(activity.emptyCommentView);
                }
            }

            if (page == 1) {
                // Only page 1 resets the scroll position; later pages keep where the reader is.
                activity.commentRecycler.scrollToPosition(1);
            }
        } else {
            activity.commentAdapter.loadMoreFail();
        }
    }

    @Override
    public void onFailure(Call<ResponseCommentList> call, Throwable t) {
        activity.commentAdapter.loadMoreFail();
    }
}
