/*
 * Handles the reply to a photo upload for analysis. On a reply it recycles the bitmap, deletes the
 * file and closes the loading dialog; then, given a successful non-null body, it opens
 * ImportPhotoContentFragment with the body as a serializable argument. On failure it does the same
 * cleanup and shows a toast. The fragment's loadingDialog is shared state and must be set before
 * the call runs.
 */
package com.norralix.app.mvp.View.ViewImpl.importstock;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.transition.AutoTransition;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseImportPhotoBean;
import com.norralix.app.util.ToastUtil;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

class ImportPhotoCallback extends ApiCallback<ResponseImportPhotoBean> {
  final Bitmap bitmap;
  final File file;
  final ImportFragment fragment;

  ImportPhotoCallback(ImportFragment fragment, Bitmap bitmap, File file) {
    this.fragment = fragment;
    this.bitmap = bitmap;
    this.file = file;
  }

  @Override
  public void onSuccess(Call<ResponseImportPhotoBean> call, Response<ResponseImportPhotoBean> response) {
    // The cleanup sits inside this check, so a reply arriving after the fragment is detached
    // leaves the bitmap, file and dialog untouched.
    if (!fragment.isDetached()) {
      bitmap.recycle();
      file.delete();
      fragment.loadingDialog.dismiss();
      // A non-2xx status or a null body ends here, after the dialog closes, with no message shown.
      if (response.isSuccessful()) {
        ResponseImportPhotoBean responseImportPhotoBean = response.body();
        if (responseImportPhotoBean != null) {
          ImportPhotoContentFragment importPhotoContentFragment = new ImportPhotoContentFragment();
          Bundle bundle = new Bundle();
          bundle.putSerializable(ImportPhotoContentFragment.ARG_DATA_LIST, responseImportPhotoBean);
          importPhotoContentFragment.setArguments(bundle);
          if (Build.VERSION.SDK_INT > 21) {
            fragment.setExitTransition(new AutoTransition());
            fragment.setEnterTransition(new AutoTransition());
            fragment.extraTransaction().start(importPhotoContentFragment);
          } else {
            fragment.start(importPhotoContentFragment);
          }
        }
      }
    }
  }

  @Override
  public void onFailure(Call<ResponseImportPhotoBean> call, Throwable t) {
    // This path cleans up without checking whether the fragment is detached.
    super.onFailure(call, t);
    bitmap.recycle();
    file.delete();
    fragment.loadingDialog.dismiss();
    ToastUtil.showShort("图片分析失败");
  }
}
