/*
 * Handles the reply to a repeat purchase started from the failure dialog. Both callbacks first
 * clear dialog.repayCall, so the dialog no longer holds a request in flight. The body is read as
 * JSON text. Result "200" is mapped with Gson to ResponseShopBuySuccee, and its data flag picks
 * what showResultDialog gets. Result "608" opens the lack-of-coin dialog, and any other result
 * code shows nothing.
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

class ConvertFailurBuyCallback implements Callback<ResponseBody> {

    final com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertFailurDialog dialog;

    ConvertFailurBuyCallback(com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertFailurDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Ends the pending retry; a failure that is not a cancel shows a toast.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        dialog.repayCall = null;
        if (!call.isCanceled())
            ToastUtil.showShort("兑换失败，请重试！");
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Cleared before any parsing, so an early return or a caught exception below still ends
        // the pending request.
        dialog.repayCall = null;
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            ToastUtil.showShort("兑换失败，请重试！");
            return;
        }
        Gson gson = new Gson();
        try {
            // ResponseBody.string() consumes the stream, so the text is kept in json and reused
            // for both JSONObject and Gson.
            String json = responseBody.string();
            JSONObject jsonObject = new JSONObject(json);
            // getString throws JSONException when the result key is missing, which lands in the
            // catch below and shows the failure toast.
            if (jsonObject.getString("result").equals("200")){
                com.norralix.app.network.mode.response.ResponseShopBuySuccee responseShopBuySuccee = gson.fromJson(json, com.norralix.app.network.mode.response.ResponseShopBuySuccee.class);
                if (responseShopBuySuccee != null) {
                    // A false data flag passes a failure text and also toasts. True passes an
                    // empty message. A null Gson result shows nothing at all.
                    if (!responseShopBuySuccee.isData()) {
                        dialog.showResultDialog("兑换失败");
                        ToastUtil.showShort("兑换失败，请重试！");
                    }else {
                        dialog.showResultDialog("");
                    }
                }
            }else if (jsonObject.getString("result").equals("608")){
                DialogUtils.showLackWoCoinDialog(dialog. getActivity(), "沃币不足请充值");
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShort("兑换失败，请重试！");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShort("兑换失败，请重试！");
        }
    }
}
