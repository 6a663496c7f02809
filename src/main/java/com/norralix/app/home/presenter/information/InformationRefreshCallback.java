/*
 * Handles the reply to loadInformationPage the same way the list callback does. A status accepted
 * by ApiClient.isSuccessCode passes the body's data to showInformation, while a rejected status or
 * a network failure calls showError. Both callbacks feed the same two view methods, so the view
 * cannot tell which request a result came from.
 */
package com.norralix.app.home.presenter.information;

import com.norralix.app.network.mode.response.ResponseHomeInformation;
import com.norralix.app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class InformationRefreshCallback implements Callback<ResponseHomeInformation> {


    final HomeInformationPresenter presenter;

    InformationRefreshCallback(HomeInformationPresenter presenter) {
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
