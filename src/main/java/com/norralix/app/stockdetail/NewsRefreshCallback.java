/*
 * Handles the reply to the first-page news request. On a success code it appends the items to the
 * fragment's list, which loadNews emptied before the request, posts a refresh event on the default
 * EventBus, and switches between the list and the empty-state layout. The loading flag is cleared
 * whatever the outcome.
 */
package com.norralix.app.stockdetail;

import android.view.View;

import com.norralix.app.event.EventType;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.network.mode.response.ResponseStockNews;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsRefreshCallback implements Callback<ResponseStockNews>{

    StockNewsFragment fragment;

    NewsRefreshCallback(final StockNewsFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onResponse(Call<ResponseStockNews> call, Response<ResponseStockNews> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ArrayList<HomeInformation> data = response.body().getData();
            fragment.newsList.addAll(data);
            EventBus.getDefault().post(EventType.REFRESHNEWSNOTIFY);
            if (fragment.newsList.size() > 0) {
                // With pageSize 10, a first page of 4 items shows the no-more label, while exactly
                // 10 hides it, since more pages may follow.
                if (fragment.newsList.size() < fragment.pageSize) {
                    fragment.noMoreText.setVisibility(View.VISIBLE);
                } else {
                    fragment.noMoreText.setVisibility(View.GONE);
                }
                fragment.noNewsLayout.setVisibility(View.GONE);
                fragment.newsListView.setVisibility(View.VISIBLE);
            } else {
                fragment.noNewsLayout.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the list's space in the layout while the empty
                // state is shown.
                fragment.newsListView.setVisibility(View.INVISIBLE);
            }
            fragment.newsAdapter.notifyDataSetChanged();
        }
        fragment.loading=false;
    }

    @Override
    public void onFailure(Call<ResponseStockNews> call, Throwable t) {
        fragment.loading=false;
    }
}
