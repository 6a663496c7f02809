/*
 * Handles the Retrofit reply for index broadcast info. A successful reply is turned into chart
 * series through the presenter's model. On a network error it falls back to a copy stored in
 * SPUtil. Both paths use a notifier that sends the index counts to the view, and both check
 * presenter.destroyed before touching the view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.data.ValueSeries;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseIndexbroadcastinfo;
import com.norralix.app.util.SPUtil;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class IndexBroadcastCallback extends ApiCallback<ResponseIndexbroadcastinfo> {
    final IndexMainPresenter presenter;

      IndexBroadcastCallback(IndexMainPresenter presenter) {
      this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<ResponseIndexbroadcastinfo> call, Throwable throwable) {
      // Only IOException takes the cached path. Every other throwable is handled by ApiCallback's
      // own onFailure.
      if (throwable instanceof IOException) {
        // Network failure: fall back to the cached broadcast info
        ResponseIndexbroadcastinfo resp = SPUtil.getObject("key_store_live_indexbroadcast", ResponseIndexbroadcastinfo.class);
        if (resp != null) {
           // The fallback notifier is used here so that count updates from the cached data reach
           // the view the same way as live data.
           List<ValueSeries> lines = this.presenter.model.buildLines(resp, new IndexViewNotifierFallback(this));
          // Series are shown only if the list is non-null, has at least one entry and the
          // presenter is not destroyed.
          if (lines != null && lines.size() > 0 && !this.presenter.destroyed) this.presenter.view.showIndexSummaries(lines);
        }
      } else {
        super.onFailure(call, throwable);
      }
      // Runs after both branches, so the stored copy is removed on every failure. A second network
      // error in a row then finds nothing cached and shows nothing.
      SPUtil.remove("key_store_live_indexbroadcast");
    }

    @Override
    public void onSuccess(Call<ResponseIndexbroadcastinfo> call, Response<ResponseIndexbroadcastinfo> response) {
      ResponseIndexbroadcastinfo resp = response.body();
      // The body is passed to buildLines as returned, even if it is null.
      List<ValueSeries> lines = this.presenter.model.buildLines(resp, new IndexViewNotifier(this));
      if (lines != null && lines.size() > 0 && !this.presenter.destroyed) this.presenter.view.showIndexSummaries(lines);
    }
  }
