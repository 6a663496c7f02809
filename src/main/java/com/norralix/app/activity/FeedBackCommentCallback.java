/*
 * Applies one page of feedback comments to FeedBackDetailActivity when the Retrofit call returns.
 * A successful page commits requestPage as the activity's currentPage and resets the adapter on
 * page 1. It then updates totalCount and the counter text, toggles the empty-view header and
 * load-more, and appends the rows. Any failure leaves currentPage unchanged and marks the
 * adapter's load-more as failed.
 */
package com.norralix.app.activity;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseFeedBackComment;
import com.norralix.app.util.ToastUtil;

import java.util.Collection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FeedBackCommentCallback implements Callback<ResponseFeedBackComment> {

    final FeedBackDetailActivity activity;
    /**
     * Page this request asked for; it becomes the activity's currentPage only when the response
     * succeeds, so a failed fetch can be retried for the same page.
     */
    final int requestPage;

    FeedBackCommentCallback(FeedBackDetailActivity activity, int page) {
        this.activity = activity;
        this.requestPage = page;
    }

    @Override
    public void onResponse(Call<ResponseFeedBackComment> call, Response<ResponseFeedBackComment> response) {
        if (ApiClient.isSuccess(response.body())) {
            activity.currentPage = requestPage;
            // Page 1 means a fresh load, so rows from earlier pages are dropped before the new
            // ones are appended.
            if (requestPage == 1) {
                activity.adapter.getData().clear();
                activity.adapter.notifyDataSetChanged();
            }
            ResponseFeedBackComment body = response.body();
            activity.totalCount = body.getData().getTotalNumber();
            activity.bottomView.setText(activity.getString(R.string.feed_back,
                    activity.totalCount));
            if (activity.totalCount > 0) {
                activity.adapter.setEnableLoadMore(true);
                activity.emptyView.setVisibility(View.GONE);
                // The header-count checks keep the empty view attached at most once: it is removed
                // only when it is the single header and added only when no header is present.
                if (activity.adapter.getHeaderLayoutCount() == 1) {
                    activity.adapter.removeHeaderView(activity.emptyView);
                }
            } else {
                activity.adapter.setEnableLoadMore(false);
                activity.emptyView.setVisibility(View.VISIBLE);
                if (activity.adapter.getHeaderLayoutCount() == 0) {
                    activity.adapter.addHeaderView(activity.emptyView);
                }
            }
            activity.adapter.addData((Collection) body.getData().getListDTO());
            activity.adapter.loadMoreComplete();
        } else {
            ToastUtil.showShort(activity.getString(R.string.load_fail));
            activity.adapter.loadMoreFail();
        }
    }

    @Override
    public void onFailure(Call<ResponseFeedBackComment> call, Throwable t) {
        ToastUtil.showShort(activity.getString(R.string.load_fail));
        activity.adapter.loadMoreFail();
    }
}
