/*
 * Handles the reply to an unfavorite request sent from a news row's swipe menu. It first closes
 * the open swipe menu, whatever the result. On result "200" it removes the row at the position
 * captured when the menu was tapped, then switches between the list and the empty view. Any other
 * result goes through onFailure.
 */
package com.norralix.app.articles.fragment;

import android.view.View;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

class CancelCollectCallback extends ApiCallback<ResponseStatus> {
  final NewsSwipeItemClickListener parent;
  final int position;

  CancelCollectCallback(NewsSwipeItemClickListener parent, int position) {
    this.parent = parent;
    this.position = position;
  }

  @Override
  public void onSuccess(Call<ResponseStatus> call, Response<ResponseStatus> response) {
    parent.owner.swipeRecycler.smoothCloseMenu();
    if (response.body().getResult().equals("200")) {
      ToastUtil.showShort("取消收藏成功");
      parent.owner.adapter.removeItem(position);
      if (parent.owner.adapter.getItemCount() <= 0) {
        parent.owner.swipeRecycler.setVisibility(View.GONE);
        parent.owner.emptyView.setVisibility(View.VISIBLE);
      } else {
        parent.owner.swipeRecycler.setVisibility(View.VISIBLE);
        parent.owner.emptyView.setVisibility(View.GONE);
      }
    } else {
      // Passes a null throwable, which onFailure ignores, so a rejected request shows the same
      // failure toast as a failed one.
      onFailure(call, null);
    }
  }

  @Override
  public void onFailure(Call<ResponseStatus> call, Throwable t) {
    ToastUtil.showShort("取消收藏失败");
  }
}
