/*
 * Receives the stock news response and, when it holds at least one item, copies the items into the
 * fragment's shared news list. It then reveals the news strip with the first headline and sets the
 * scroll view's top offset.
 */
package com.norralix.app.stockdetail;

import android.view.View;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.network.mode.response.ResponseStockNews;
import com.norralix.app.util.TextUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HomeNewsCallback implements Callback<ResponseStockNews> {

    MarketFragment fragment;

    HomeNewsCallback(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseStockNews> call, Response<ResponseStockNews> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            // Only success codes get this far. Any other code leaves the news strip in its
            // previous state.
            List<HomeInformation> newsList = response.body().getData();
            // A null or empty list changes nothing, so news from an earlier load stays on screen.
            if (newsList != null && newsList.size() > 0) {
                // The list is cleared before addAll, so each good response replaces the stored
                // news instead of appending to it.
                fragment.newsList.clear();
                fragment.newsList.addAll(newsList);
                fragment.newsLayout.setVisibility(View.VISIBLE);
                fragment.newsTitleView.setText(newsList.get(0).getTitle());
                // The 28 dp offset is converted to pixels for this device and applied only once
                // the news strip has become visible.
                fragment.scrollView.setmTopViewTop((int) TextUtil.dpToPx(fragment.getContext(), 28));
            }
        }
    }

    /**
     * A failed request leaves the fragment's news state unchanged.
     */
    @Override
    public void onFailure(Call<ResponseStockNews> call, Throwable t) {
    }
}
