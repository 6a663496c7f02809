/*
 * Applies one page of the feedback list to FeedBackActivity. On success the page becomes
 * currentPage, and page 1 replaces the adapter's rows and scrolls to the top. totalCount then
 * decides whether the empty view or the list is visible, and load-more is marked complete. An
 * unsuccessful status or transport failure shows a toast and marks load-more failed without
 * touching currentPage.
 */
package com.norralix.app.activity;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseFeedBack;
import com.norralix.app.util.ToastUtil;

import java.util.Collection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FeedBackListCallback implements Callback<ResponseFeedBack> {

    final FeedBackActivity activity;
    final int requestPage;

    FeedBackListCallback(FeedBackActivity activity, int page) {
        this.activity = activity;
        this.requestPage = page;
    }

    @Override
    public void onResponse(Call<ResponseFeedBack> call, Response<ResponseFeedBack> response) {
        if (ApiClient.isSuccess(response.body())) {
            activity.currentPage = requestPage;
            if (requestPage == 1) {
                activity.feedAdapter.getData().clear();
                activity.feedAdapter.notifyDataSetChanged();
            }
            ResponseFeedBack.FeedBackData data = response.body().getData();
            activity.feedAdapter.addData((Collection) data.getListDTO());
            // Scrolling comes after the rows are added, so position 0 is the first item of the new
            // first page.
            if (requestPage == 1) {
                activity.feedList.scrollToPosition(0);
            }
            activity.totalCount = data.getTotalNumber();
            // The empty view is shown only for a total of zero; any positive total shows the list
            // even if this particular page came back with no rows.
            if (activity.totalCount == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.feedList.setVisibility(View.GONE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
                activity.feedList.setVisibility(View.VISIBLE);
            }
            activity.feedAdapter.loadMoreComplete();
        } else {
            ToastUtil.showShort(activity.getString(R.string.load_fail));
            activity.feedAdapter.loadMoreFail();
        }
    }

    @Override
    public void onFailure(Call<ResponseFeedBack> call, Throwable t) {
        ToastUtil.showShort(activity.getString(R.string.load_fail));
        activity.feedAdapter.loadMoreFail();
    }
}
