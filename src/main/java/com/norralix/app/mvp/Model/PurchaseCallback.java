/*
 * Handles the Retrofit reply for the purchase list that PurchaseModel requests, and passes a list
 * of purchases to the caller's listener.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponsePurchase;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

 class PurchaseCallback implements Callback<ResponsePurchase> {
    final BaseCallBackListener listener;
    final PurchaseModel model;

      PurchaseCallback(PurchaseModel paramPurchaseModel, BaseCallBackListener paramBaseCallBackListener) {
      this.model = paramPurchaseModel;
      this.listener = paramBaseCallBackListener;
    }

    @Override
    public void onFailure(Call<ResponsePurchase> paramCall, Throwable paramThrowable) {}

    @Override
    public void onResponse(Call<ResponsePurchase> paramCall, Response<ResponsePurchase> paramResponse) {
      // Only codes that ApiClient.isSuccessCode accepts reach the listener. Any other code returns
      // without calling it.
      if (ApiClient.isSuccessCode(paramResponse.code())) {
        ArrayList list = new ArrayList();
        // If either data or its items is null, the empty list is passed instead. For example, a
        // reply with data present but items null gives the listener an empty list rather than
        // null.
        List<ResponsePurchase.Purchase> items = paramResponse.body().getData() != null && paramResponse.body().getData().getItems() != null ? paramResponse.body().getData().getItems() : list;

        this.listener.onSuccess(items);
      }

    }
  }
