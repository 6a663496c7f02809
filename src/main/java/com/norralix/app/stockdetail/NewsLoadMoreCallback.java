/*
 * Handles the reply to a next-page news request. On a success code it appends the returned items
 * to the fragment's list and refreshes the adapter, and it shows the no-more label when the page
 * is empty or shorter than pageSize.
 */
package com.norralix.app.stockdetail;

import android.view.View;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.network.mode.response.ResponseStockNews;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsLoadMoreCallback implements Callback<ResponseStockNews>{

    StockNewsFragment fragment;

    NewsLoadMoreCallback(final StockNewsFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onResponse(Call<ResponseStockNews> call, Response<ResponseStockNews> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            List<HomeInformation> list = response.body().getData();
            if (list.size() > 0) {
                // A short page, e.g. 7 items when pageSize is 10, is taken as the last one; a full
                // page hides the label because more may follow.
                if (list.size() < fragment.pageSize) {
                    fragment.noMoreText.setVisibility(View.VISIBLE);
                } else {
                    fragment.noMoreText.setVisibility(View.GONE);
                }
                fragment.newsList.addAll(list);
                fragment.newsAdapter.notifyDataSetChanged();
            } else {
                fragment.noMoreText.setVisibility(View.VISIBLE);
            }
        }
        // Cleared after both success and error replies, as onFailure also does; without this,
        // loadMoreNews and loadNews would refuse every later request.
        fragment.loading = false;
    }

    @Override
    public void onFailure(Call<ResponseStockNews> call, Throwable t) {
        fragment.loading=false;
    }
}
