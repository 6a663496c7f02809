/*
 * Receives the five index counts that IndexModel reports for live broadcast data and shows them on
 * the presenter's view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.mvp.Model.IndexModel;

class IndexViewNotifier
implements IndexModel.IndexNumCallBack {
    final IndexBroadcastCallback callback;

      IndexViewNotifier(IndexBroadcastCallback indexBroadcastCallback) {
      this.callback = indexBroadcastCallback;
    }

    @Override
    public void onIndexNumbers(String firstCount, String secondCount, String thirdCount, String fourthCount, String fifthCount) {
      // Skips the update once the presenter is destroyed, because the reply may arrive after the
      // screen has gone.
      if (!this.callback.presenter.destroyed) {
        // Each count gets the same one-character suffix before display. For example, a count "12"
        // is shown as "12" followed by that character.
        this.callback.presenter.view.showIndexInfo(firstCount + "\u652f", secondCount + "\u652f", thirdCount + "\u652f", fourthCount + "\u652f", fifthCount + "\u652f");
      }
    }
}
