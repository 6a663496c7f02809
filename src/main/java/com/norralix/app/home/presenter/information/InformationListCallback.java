/*
 * Handles the reply to loadInformationList. When ApiClient.isSuccessCode accepts the HTTP status,
 * the body's data list goes to the presenter's view; any other status, or a transport failure,
 * calls showError instead. After an accepted status the body is used directly, with no null check.
 */
package com.norralix.app.home.presenter.information;

import com.norralix.app.network.mode.response.ResponseHomeInformation;
import com.norralix.app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class InformationListCallback implements Callback<ResponseHomeInformation> {


    final HomeInformationPresenter presenter;

    InformationListCallback(HomeInformationPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onResponse(Call<ResponseHomeInformation> call, Response<ResponseHomeInformation> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            presenter.view.showInformation(response.body().getData());
        } else {
            presenter.view.showError();
        }
    }

    @Override
    public void onFailure(Call<ResponseHomeInformation> call, Throwable t) {
        presenter.view.showError();
    }
}
