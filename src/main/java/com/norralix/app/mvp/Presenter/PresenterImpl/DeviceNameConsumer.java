/*
 * Handles a device-name response from an RxJava stream by storing names derived from it in the
 * shared AppEnvironment singleton.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIsSuccess;
import com.norralix.app.util.SDUtil;

import io.reactivex.functions.Consumer;

class DeviceNameConsumer implements Consumer<ResponseIsSuccess> {
  final ObservablePresenter presenter;

  DeviceNameConsumer(ObservablePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(ResponseIsSuccess response) throws Exception {
    // Only a successful response with non-null data updates the stored names; any other response
    // leaves the previous value in place.
    if (ApiClient.isSuccess(response) && response.getData() != null) {
      AppEnvironment
          .getInstance()
          .setDeviceNames(
              SDUtil.getDeviceName(AppEnvironment.getInstance().getContext(), response.getData()));
    }
  }
}
