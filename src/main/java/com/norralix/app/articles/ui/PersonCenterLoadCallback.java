package com.norralix.app.articles.ui;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseTopic;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one page of the person-centre topic list. Page 1 calls clearTopics() before adding and
 * scrolls to the top; other pages go straight to addTopics(topics).
 */
class PersonCenterLoadCallback implements Callback<ResponseTopic> {

    final int page;
    final PersonCenterActivity1 activity;

    PersonCenterLoadCallback(PersonCenterActivity1 activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseTopic> call, Response<ResponseTopic> response) {
        if (ApiClient.isSuccess(response.body())) {
            ResponseTopic.ResponseDTO data = response.body().getData();
            // pageIndex advances only on a successful response, so a failed load keeps the
            // previous page number.
            activity.pageIndex = page;
            if (page == 1) {
                activity.topicAdapter.clearTopics();
            }
            activity.topics = data.getListDTO();
            activity.totalCount = data.getTotalNumber();
            activity.topicAdapter.addTopics(activity.topics);
            if (page == 1) {
                activity.recyclerView.scrollToPosition(0);
            }
            // Compares against the adapter's full size from getData(), which covers every page
            // added so far, not just this one.
            if (activity.totalCount <= activity.topicAdapter.getData().size()) {
                activity.topicAdapter.loadMoreEnd();
            } else {
                activity.topicAdapter.loadMoreComplete();
            }
            // The empty view is decided after the page is added, so a page-1 response with an
            // empty list shows it.
            if (activity.topicAdapter != null && activity.topicAdapter.getData().size() == 0) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.emptyHotView.setText("还没有相关评价");
            } else {
                activity.emptyLayout.setVisibility(View.GONE);
            }
        } else {
            // Server errors and network failures both end with loadMoreComplete().
            ToastUtil.showShort(activity.getString(R.string.comment_fail));
            activity.topicAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onFailure(Call<ResponseTopic> call, Throwable t) {
        activity.topicAdapter.loadMoreComplete();
        ToastUtil.showShort(activity.getString(R.string.comment_fail));
    }
}
