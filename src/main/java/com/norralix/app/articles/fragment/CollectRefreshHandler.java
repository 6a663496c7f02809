/*
 * Reloads page 1 with 15 rows, the same size as CollectFragment's pageSize, when a pull-to-refresh
 * begins; CollectListCallback ends the refresh afterwards.
 */
package com.norralix.app.articles.fragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class CollectRefreshHandler extends PtrDefaultHandler {
  final CollectFragment owner;

  CollectRefreshHandler(CollectFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    owner.loadPage(1, 15);
  }
}
