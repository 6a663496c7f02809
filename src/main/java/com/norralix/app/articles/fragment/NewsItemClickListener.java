package com.norralix.app.articles.fragment;

import android.view.View;

import com.norralix.app.base.OnItemClickListener;
import com.norralix.app.home.information.InformationDetailActivity;

import java.util.ArrayList;

class NewsItemClickListener implements OnItemClickListener {
  final NewsFragment owner;

  NewsItemClickListener(NewsFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(int position, View view) {
    // The adapter's own list (an ArrayList), the rows as shown: 取消收藏 removes from it alone.
    InformationDetailActivity.start(owner.getActivity(), (ArrayList) owner.adapter.getItems(), position, 1, false);
  }

  @Override
  public boolean onItemLongClick(int position, View view) {
    // Returns false, so long presses are not consumed.
    return false;
  }
}
