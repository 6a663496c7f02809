/*
 * Takes the product-description response, stores its usage URL in the activity's showUrl and loads
 * it into the web view; a failure shows a toast chosen by whether the device has a network.
 */
package com.norralix.app.activity;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseFrontProductDesc;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WebPurchaseProductDescCallback implements Callback<ResponseFrontProductDesc> {
    final WebPurchaseActivity activity;

    WebPurchaseProductDescCallback(WebPurchaseActivity webPurchaseActivity) {
        this.activity = webPurchaseActivity;
    }

    @Override
    public void onResponse(Call<ResponseFrontProductDesc> call, Response<ResponseFrontProductDesc> response) {
        // A non-success status or a null data field leaves the web view unchanged, with no message
        // shown.
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseFrontProductDesc.ItemData data = response.body().getData();
            if (data != null) {
                this.activity.showUrl = data.getProductUsageUrl();
                this.activity.webView.loadUrl(this.activity.showUrl);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseFrontProductDesc> call, Throwable throwable) {
        // With no network the toast asks the user to retry later; with a network a plain
        // load-failure toast is shown.
        if (!DeviceUtil.isHaveNet(this.activity)) {
            ToastUtil.showShort("网络连接错误,请稍后重试");
        } else {
            ToastUtil.showShort("加载失败");
        }
    }
}
