/*
 * Handles the news reply for the StockNewFragment header. On a success code with a non-empty list
 * it replaces the fragment's news list, shows the news layout with the first item's title and sets
 * the hover scroll view's top offset. An empty or null list, an error code or a failure leaves the
 * views unchanged.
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

class StockNewsLoadCallback implements Callback<ResponseStockNews> {

    StockNewFragment fragment;

    StockNewsLoadCallback(final StockNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseStockNews> call, Response<ResponseStockNews> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            List<HomeInformation> list=response.body().getData();
            if(list!=null&&list.size()>0) {
                fragment.newsList.clear();
                fragment.newsList.addAll(list);
                fragment.newsLayout.setVisibility(View.VISIBLE);
                fragment.newsTitleView.setText(list.get(0).getTitle());
                // The offset is 28 dp in pixels, e.g. 84 px at 3x density; dpToPx needs a context,
                // which is null once the fragment is detached, so the offset is skipped then.
                if(fragment.getContext()!=null)fragment.hoverScrollView.setmTopViewTop((int) TextUtil.dpToPx(fragment.getContext(), 28));
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseStockNews> call, Throwable t) {

    }
}
