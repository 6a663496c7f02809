/*
 * Delivers the upload-signature reply to the view. A successful body passes its data string to
 * onSignReceived, and an unsuccessful body goes whole to onStatusReceived so the view can read its
 * status. A request that fails outright calls onSignFailed.
 */
package com.norralix.app.articles.upload;

import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponsePictureSign;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PictureSignCallback implements Callback<ResponsePictureSign> {
  final CosManager owner;
  final TaskDetailContract.GetImgSignView view;

  PictureSignCallback(CosManager owner, TaskDetailContract.GetImgSignView view) {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public void onResponse(Call<ResponsePictureSign> call, Response<ResponsePictureSign> response) {
    if (ApiClient.isSuccess(response.body())) {
      String sign = response.body().getData();
      view.onSignReceived(sign);
    } else {
      view.onStatusReceived(response.body());
    }
  }

  @Override
  public void onFailure(Call<ResponsePictureSign> call, Throwable t) {
    view.onSignFailed();
  }
}
