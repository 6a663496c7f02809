/*
 * Bridges the history-date response to the presenter: only a successful response with non-null
 * data is grouped and shown, and any other response leaves the view untouched.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseHistoryBoardDate;

import io.reactivex.functions.Consumer;

class HistoryDateSuccessConsumer implements Consumer<ResponseHistoryBoardDate> {
    final HistoryDatePresenter presenter;

    HistoryDateSuccessConsumer(HistoryDatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ResponseHistoryBoardDate response) throws Exception {
        if (ApiClient.isSuccess(response) && response.getData() != null) {
            presenter.groupHistoryDates(response.getData());
        }
    }
}
