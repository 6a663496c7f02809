/*
 * Applies one page of the person-centre topic list to the activity's adapter. On success it
 * records the page as pageIndex, appends the page's topics and ends or reopens load-more. For page
 * 1 only, it also clears the list first and scrolls back to the top. It then shows or hides the
 * empty layout. A non-success reply and a network failure both toast and call loadMoreComplete().
 */
package com.norralix.app.articles.ui;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseTopic;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PersonCenterRefreshCallback implements Callback<ResponseTopic> {

    final int page;
    final PersonCenterActivity1 activity;

    PersonCenterRefreshCallback(PersonCenterActivity1 activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseTopic> call, Response<ResponseTopic> response) {
        if (ApiClient.isSuccess(response.body())) {
            ResponseTopic.ResponseDTO data = response.body().getData();
            // Set only on success, so after a failed request pageIndex still holds the last page
            // that loaded.
            activity.pageIndex = page;
            if (page == 1) {
                // Clearing has to come before addTopics(); otherwise a page-1 refresh would append
                // its rows under the old ones.
                activity.topicAdapter.clearTopics();
            }
            activity.topics = data.getListDTO();
            activity.totalCount = data.getTotalNumber();
            // activity.topics keeps only this page's list, while the adapter accumulates every
            // page.
            activity.topicAdapter.addTopics(activity.topics);
            if (page == 1) {
                // Scrolling comes after addTopics(), so position 0 already holds the first new
                // row.
                activity.recyclerView.scrollToPosition(0);
            }
            // getData() holds everything added so far, so this check covers earlier pages too, not
            // only this response.
            if (activity.totalCount <= activity.topicAdapter.getData().size()) {
                // For example, with totalCount 25, a first page of 20 rows gives 25 > 20 and calls
                // loadMoreComplete(). Once a second page brings the adapter to 25 rows, 25 <= 25
                // ends loading here.
                activity.topicAdapter.loadMoreEnd();
            } else {
                activity.topicAdapter.loadMoreComplete();
            }
            // Checked after addTopics(topics), so an empty first page shows the empty layout and its
            // text.
            if (activity.topicAdapter != null && activity.topicAdapter.getData().size() == 0) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.emptyHotView.setText("还没有相关评价");
            } else {
                activity.emptyLayout.setVisibility(View.GONE);
            }
        } else {
            // A non-success body ends with loadMoreComplete(), as onFailure does.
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
