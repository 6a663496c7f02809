/*
 * Handles the reply to buying a product from the detail screen. Both callbacks first dismiss the
 * fragment's loading dialog if it is showing. The body is read once as text and checked for its
 * result code with JSONObject. For "200" it is mapped with Gson to ResponseShopBuySuccee, whose
 * data flag chooses the message passed to showConvertDialog. "608" opens the lack-of-coin dialog,
 * and other codes show nothing.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import com.google.gson.Gson;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.ToastUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShopBuyCallback implements Callback<ResponseBody> {
    final com.norralix.app.mvp.View.ViewImpl.creditsview.ShopDetailFragment fragment;

    ShopBuyCallback(com.norralix.app.mvp.View.ViewImpl.creditsview.ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Dismissed before any early return, so no path below leaves the loading dialog up.
        if (fragment.loadingDialog.isShowing()){
            fragment. loadingDialog.dismiss();
        }
        ResponseBody responseBody = response.body();
        // Retrofit gives a null body for error HTTP statuses, so those are reported as a failed
        // purchase.
        if (responseBody == null) {
            ToastUtil.showShort("兑换失败，请重试！");
            return;
        }
        Gson gson = new Gson();
        try {
            // string() consumes the body, so the same text feeds both the result-code check and
            // the Gson mapping.
            String json = responseBody.string();
            JSONObject jsonObject = new JSONObject(json);
            // A missing result key makes getString throw JSONException, which is caught below and
            // shows the failure toast.
            if (jsonObject.getString("result").equals("200")) {
                com.norralix.app.network.mode.response.ResponseShopBuySuccee responseShopBuySuccee = gson.fromJson(json, com.norralix.app.network.mode.response.ResponseShopBuySuccee.class);
                if (responseShopBuySuccee != null) {
                    if (!responseShopBuySuccee.isData()) {
                        fragment.showConvertDialog("兑换失败");
                        ToastUtil.showShort("兑换失败，请重试！");
                    } else {
                        // showConvertDialog is called in both cases, with an empty message on
                        // success.
                        fragment.showConvertDialog("");
                    }
                }
            } else if (jsonObject.getString("result").equals("608")) {
                DialogUtils.showLackWoCoinDialog(fragment.getActivity(), "很抱歉，您的账户当前沃币不足，不能购买商品");
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShort("兑换失败，请重试！");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShort("兑换失败，请重试！");
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (fragment.loadingDialog.isShowing()){
            fragment.loadingDialog.dismiss();
        }
        // A cancelled call only closes the loading dialog, without a toast.
        if (!call.isCanceled()) {
            ToastUtil.showShort("兑换失败，请重试！");
        }
    }
}
