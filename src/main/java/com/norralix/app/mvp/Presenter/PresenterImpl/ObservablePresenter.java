package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.network.ApiClient;

public class ObservablePresenter {

    public void loadData() {
        // Each call starts a new phone-model request, and both consumers hold this presenter.
        ApiClient.getUserService()
                .queryPhoneModel()
                .c(io.reactivex.g.a.b())
                .a(io.reactivex.a.b.a.a())
                .b(
                        new DeviceNameConsumer(this)
                        , new IgnoreErrorConsumer(this));
    }


}
