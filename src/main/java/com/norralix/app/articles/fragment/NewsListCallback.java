/*
 * Puts the collected-news response into NewsFragment. On an HTTP success it replaces newsList and
 * shows either the list or the empty view. setItems runs either way, so a non-success status
 * re-sets the previous list and leaves visibility unchanged; a transport failure does nothing.
 */
package com.norralix.app.articles.fragment;

import android.view.View;

import com.norralix.app.network.mode.response.CollectNewsResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsListCallback implements Callback<CollectNewsResult> {
  final NewsFragment owner;

  NewsListCallback(NewsFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(Call<CollectNewsResult> call, Response<CollectNewsResult> response) {
    owner.loadCall = call;
    if (response.isSuccessful()) {
      owner.newsList = response.body().getData();

      if (owner.newsList.size() <= 0) {
        owner.swipeRecycler.setVisibility(View.GONE);
        owner.emptyView.setVisibility(View.VISIBLE);
      } else {
        owner.swipeRecycler.setVisibility(View.VISIBLE);
        owner.emptyView.setVisibility(View.GONE);
      }
    }
    owner.adapter.setItems(owner.newsList);
  }

  @Override
  public void onFailure(Call<CollectNewsResult> call, Throwable t) {

  }
}
