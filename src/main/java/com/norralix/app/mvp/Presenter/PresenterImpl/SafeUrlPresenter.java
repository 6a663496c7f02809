/*
 * Fetches the safe URL list from the user service. LuckyConsumer stores the result, and
 * ErrorConsumer receives failures.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.callback.RxSchedulers;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseLucky;

public class SafeUrlPresenter {

    public void loadSafeUrls() {
        // The stream is composed with RxSchedulers.ioToMainThread before subscribing, and both
        // consumers keep a reference to this presenter.
        ApiClient.getUserService().queryBrokerUrl().compose(RxSchedulers.<ResponseLucky>ioToMainThread()).subscribe(new LuckyConsumer(this), new ErrorConsumer(this));
    }
}
