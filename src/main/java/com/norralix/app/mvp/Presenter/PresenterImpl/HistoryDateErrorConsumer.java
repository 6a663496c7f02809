/*
 * Error handler for the history-date request: it only logs, so on failure the view receives no
 * dates and no callback.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.util.Logger;

import io.reactivex.functions.Consumer;

class HistoryDateErrorConsumer implements Consumer<Throwable> {
    final HistoryDatePresenter presenter;

    HistoryDateErrorConsumer(HistoryDatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Logger.e("mmmm", "gethistorydate error:");
    }
}
