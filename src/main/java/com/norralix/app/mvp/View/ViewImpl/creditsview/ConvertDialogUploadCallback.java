/*
 * Handles the reply to uploading the delivery address from the convert dialog. A successful HTTP
 * status shows a success toast and dismisses the dialog. An error status or a transport failure
 * shows the failure toast and leaves the dialog open.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import com.norralix.app.util.ToastUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConvertDialogUploadCallback implements Callback<ResponseBody> {

    final com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertDialog dialog;

    ConvertDialogUploadCallback(com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit calls this for any HTTP response, error codes included, so only a successful
        // status dismisses the dialog.
        if (!response.isSuccessful()) {
            ToastUtil.showShort("上传收货地址失败，请联系小沃客服！");
            return;
        }
        ToastUtil.showShort("上传收货地址成功！");
        dialog.dismiss();
    }

    /**
     * Cancelled calls also reach here and show the same failure toast, because there is no
     * isCanceled check.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ToastUtil.showShort("上传收货地址失败，请联系小沃客服！");
    }
}
