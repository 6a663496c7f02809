/*
 * Receives the five index counts that IndexModel reports when IndexBroadcastCallback rebuilds
 * series from the cached copy after a network error.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.Model.IndexModel;

 class IndexViewNotifierFallback implements IndexModel.IndexNumCallBack {
    final IndexBroadcastCallback callback;

      IndexViewNotifierFallback(IndexBroadcastCallback indexBroadcastCallback) {
      this.callback = indexBroadcastCallback;
      }

    @Override
    public void onIndexNumbers(String firstCount, String secondCount, String thirdCount, String fourthCount, String fifthCount) {
      // The destroyed check stops a late callback from touching a view that has gone.
      if (!(this.callback.presenter.destroyed)) {
        // Formats the counts the same way as IndexViewNotifier, so cached and live data look the
        // same on screen.
        this.callback.presenter.view.showIndexInfo(firstCount + "\u652f", secondCount + "\u652f", thirdCount + "\u652f", fourthCount + "\u652f", fifthCount + "\u652f");
      }
    }
  }
