package com.norralix.app.articles.ui;

import android.view.View;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseTopic;
import com.norralix.app.storage.StockStore;
import com.norralix.app.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Applies one page of topics. page is the page this request asked for, and it is copied into
 * pageIndex only when the body reports success.
 */
class TopicListLoadCallback implements Callback<ResponseTopic> {

    final TopicListActivity activity;
    final int page;

    TopicListLoadCallback(TopicListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseTopic> call, Response<ResponseTopic> response) {
        // These two calls run before any status check, so they happen on every reply. An
        // unsuccessful reply, like onFailure, then leaves the load-more row on its retry state.
        activity.refreshLayout.refreshComplete();
        activity.adapter.loadMoreComplete();
        if (ApiClient.isSuccess(response.body())) {
            activity.pageIndex = page;
            // Page 1 starts over: the list is scrolled to the top and adapter.clearTopics() is
            // called before the new items are added.
            if (page == 1) {
                activity.recyclerView.scrollToPosition(0);
                activity.adapter.clearTopics();
            }
            ResponseTopic responseTopic = response.body();
            activity.topics = responseTopic.getData().getListDTO();
            // The server's total count is stored here, and the load-more listener compares it with
            // the adapter's size.
            activity.totalCount = responseTopic.getData().getTotalNumber();
            // A total of zero shows the R.id.area view and hides the list.
            if (activity.totalCount > 0) {
                activity.findViewById(R.id.area).setVisibility(View.GONE);
                activity.refreshLayout.setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.area).setVisibility(View.VISIBLE);
                activity.refreshLayout.setVisibility(View.GONE);
            }
            activity.adapter.addTopics(activity.topics);
            activity.refreshLayout.setLastUpdateTimeKey(TopicListActivity.class.getName());
            // When the screen belongs to a stock, this reply's timestamp is saved under the
            // stock code key. A new map is created if none is stored yet, and an existing
            // entry is overwritten.
            if (activity.stock != null && activity.stock.getCode() != null) {
                Map<String, Long> stockTimesMap = StockStore.getStockTimes();
                if (stockTimesMap == null) {
                    stockTimesMap = new HashMap<>();
                }
                stockTimesMap.put(activity.stock.getCode(), responseTopic.getTimestamp());
                StockStore.saveStockTimes(stockTimesMap);
            }
        } else {
            ToastUtil.showShort(activity.getString(R.string.comment_fail));
            activity.adapter.loadMoreFail();
        }
    }

    @Override
    public void onFailure(Call<ResponseTopic> call, Throwable t) {
        activity.refreshLayout.refreshComplete();
        activity.adapter.loadMoreFail();
        ToastUtil.showShort(activity.getString(R.string.comment_fail));
    }
}
