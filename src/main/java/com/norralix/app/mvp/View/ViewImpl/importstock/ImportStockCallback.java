/*
 * Handles the reply to the stock import request. Both callbacks close the fragment's loading
 * dialog first. On a code that ApiClient counts as success, it posts three EventBus events, shows
 * a success toast, records a click under ss_drcg and starts MainActivity with param_to_index set
 * to 2. Other codes and network failures show a failure toast, and a 401 also sends the user to
 * login.
 */
package com.norralix.app.mvp.View.ViewImpl.importstock;

import android.content.Intent;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.event.BoardAction;
import com.norralix.app.event.EventCode;
import com.norralix.app.main.MainActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.ToastUtil;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ImportStockCallback implements Callback<ResponseBody> {
  final ImportPhotoContentFragment fragment;

  ImportStockCallback(ImportPhotoContentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    fragment.loadingDialog.dismiss();
    if (ApiClient.isSuccessCode(response.code())) {
      EventBus.getDefault().post(BoardAction.ADD);
      EventBus.getDefault().post(BoardAction.BIGDATAADD);
      EventBus.getDefault().post(new EventCode(0));
      ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_success));
      StorageManager.getInstance().trackClick("ss_drcg");
      Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
      intent.putExtra("param_to_index", 2);
      fragment.startActivity(intent);
    } else {
      ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_fail));
      // Only 401 leads to the login screen; any other failing code just shows the toast.
      if (response.code() == 401) {
        ControlUtil.GoToLogin(fragment.getActivity(), false);
      }
    }
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    fragment.loadingDialog.dismiss();
    ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_fail));
  }
}
