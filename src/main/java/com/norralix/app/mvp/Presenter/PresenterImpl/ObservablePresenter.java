/*
 * Requests the phone model from the user service on the io scheduler. The result goes to
 * DeviceNameConsumer on the Android main thread, and errors go to IgnoreErrorConsumer.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.network.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ObservablePresenter {

    public void loadData() {
        // subscribeOn moves the request off the main thread. observeOn brings both consumers back
        // to the main thread.
        ApiClient.getUserService()
                .queryPhoneModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new DeviceNameConsumer(this)
                        , new IgnoreErrorConsumer(this));
    }


}
