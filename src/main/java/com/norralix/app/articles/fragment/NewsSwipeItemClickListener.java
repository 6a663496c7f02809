/*
 * Unfavorites the row whose swipe-menu button was tapped: it reads that row's id from the adapter,
 * sends the request, and hands the same adapter position to CancelCollectCallback, which removes
 * that row on success.
 */
package com.norralix.app.articles.fragment;

import com.norralix.app.network.mode.response.ResponseStatus;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import retrofit2.Call;

class NewsSwipeItemClickListener implements SwipeMenuItemClickListener {
  final NewsFragment owner;

  NewsSwipeItemClickListener(NewsFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(SwipeMenuBridge menuBridge) {
    int adapterPosition = menuBridge.getAdapterPosition();
    String id = owner.adapter.getItems().get(adapterPosition).get_id();
    Call<ResponseStatus> call = owner.userApi.unfavoriteNews(id);
    call.enqueue(new CancelCollectCallback(this, adapterPosition));
  }
}
