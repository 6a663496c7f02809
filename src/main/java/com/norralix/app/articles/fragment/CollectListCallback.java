/*
 * Applies a favorites page response to CollectFragment. On success it records the page, replaces
 * the rows on page 1 or appends them otherwise, updates totalCount and the load-more state, and
 * switches between the list and the empty view. Every outcome stops the load-more spinner and the
 * pull-to-refresh header, so neither keeps spinning after a failed load.
 */
package com.norralix.app.articles.fragment;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseTopic;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CollectListCallback implements Callback<ResponseTopic> {
  final CollectFragment owner;
  final int requestPage;

  CollectListCallback(CollectFragment owner, int requestPage) {
    this.owner = owner;
    this.requestPage = requestPage;
  }

  @Override
  public void onResponse(Call<ResponseTopic> call, Response<ResponseTopic> response) {
    owner.lastCall = call;
    if (ApiClient.isSuccess(response.body())) {
      ResponseTopic.ResponseDTO responseDTO = response.body().getData();
      // Updated only on success. After a failed load-more, page keeps the last loaded page, so
      // the next load-more asks for the failed page again.
      owner.page = requestPage;
      if (requestPage == 1) {
        // A refresh or an update event starts over, so page 1 replaces the rows instead of
        // appending to them.
        owner.adapter.clearTopics();
      }
      owner.topics = responseDTO.getListDTO();
      owner.totalCount = responseDTO.getTotalNumber();
      owner.adapter.addTopics(owner.topics);
      if (requestPage == 1) {
        owner.recyclerView.scrollToPosition(0);
      }
      // Example: totalCount 20 with 20 rows loaded is not greater, so load-more stays enabled; at
      // page 2, onLoadMoreRequested then sees 20 >= 30 fail and ends it.
      if (owner.adapter.getData().size() > owner.totalCount) {
        owner.adapter.loadMoreEnd();
      } else {
        owner.adapter.loadMoreComplete();
      }
      if (owner.adapter.getData() != null && owner.adapter.getData().size() == 0) {
        owner.empty_view.setVisibility(View.VISIBLE);
        owner.recyclerView.setVisibility(View.GONE);
      } else if (owner.adapter.getData() != null && owner.adapter.getData().size() > 0) {
        owner.empty_view.setVisibility(View.GONE);
        owner.recyclerView.setVisibility(View.VISIBLE);
      }
    } else {
      ToastUtil.showShort(owner.getString(R.string.load_fail));
      owner.adapter.loadMoreComplete();
    }

    owner.refreshLayout.refreshComplete();
    owner.refreshLayout.setLastUpdateTimeKey(CollectFragment.class.getName());
  }

  @Override
  public void onFailure(Call<ResponseTopic> call, Throwable t) {
    owner.adapter.loadMoreComplete();
    owner.refreshLayout.refreshComplete();
    initFailedView();
  }

  private void initFailedView() {
    if (owner.isDetached()) return;
    // Uses the application context rather than the fragment's, and shows the toast only while the
    // fragment is not detached.
    ToastUtil.showShort(AppEnvironment.getInstance().getContext().getString(R.string.load_fail));
  }
}
