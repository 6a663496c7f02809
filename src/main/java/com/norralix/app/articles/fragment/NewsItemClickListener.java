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
    // The raw cast needs newsList to be an ArrayList at click time. A list of any other type from
    // the response would throw ClassCastException.
    InformationDetailActivity.start(owner.getActivity(), (ArrayList) owner.newsList, position, 1, false);
  }

  @Override
  public boolean onItemLongClick(int position, View view) {
    // Returns false, so long presses are not consumed.
    return false;
  }
}
