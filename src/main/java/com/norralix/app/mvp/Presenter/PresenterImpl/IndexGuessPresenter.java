/*
 * Pages through guess items: each loadData advances page and enqueues that page with
 * IndexGuessCallback, which fills itemCount and may step page back on failure.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import android.os.Bundle;

import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Model.IndexGuessModel;
import com.norralix.app.network.mode.response.ResponseIndexGuess;

import retrofit2.Call;

public class IndexGuessPresenter extends TaskDetailContract.IndexGuessPresenter {
  public int itemCount;
  public int page = 0;
  private IndexGuessModel model;
  private Call<ResponseIndexGuess> call;

  public IndexGuessPresenter(TaskDetailContract.IndexGuessView view) {
    attachView(view);
    model = new IndexGuessModel();
  }

  @Override
  public void onViewAttached() {}

  @Override
  public void loadData() {
    // Incrementing first makes the first request ask for page 1.
    page++;
    call = model.getIndexGuess(page);
    call.enqueue(new IndexGuessCallback(this));
  }

  @Override
  public void restoreState(Bundle bundle) {}

  @Override
  public void releaseResources() {
    page = 0;
    // Only the most recent call is held, so only it is cancelled.
    model.cancelCalls(new Call[]{call});
  }
}
