package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.callback.RxSchedulers;
import com.norralix.app.network.ApiClient;

public class SafeUrlPresenter {

    public void loadSafeUrls() {
        // LuckyConsumer stores the returned URLs, and ErrorConsumer receives failures.
        ApiClient.getUserService().queryBrokerUrl().a(RxSchedulers.ioToMainThread()).b(new LuckyConsumer(this), new ErrorConsumer(this));
    }
}
