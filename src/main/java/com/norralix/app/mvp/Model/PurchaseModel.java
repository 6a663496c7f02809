/*
 * Fetches the purchase list through a user API service built for a separate payment base URL. The
 * request is asynchronous, and the result reaches the listener through PurchaseCallback.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.mvp.BaseMvp.BaseModel;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.network.service.UserApiService;

import java.util.List;

import retrofit2.Call;

public class PurchaseModel extends BaseModel {

    private final UserApiService apiService = ApiClient.getUserServiceAlt("https://pay.example/");
    /**
     * Holds the call from the latest loadPurchases so that release can cancel it.
     */
    private Call<ResponsePurchase> call;

    public void loadPurchases(final BaseCallBackListener<List<ResponsePurchase.Purchase>> b2bCallBackListener) {
        call = apiService.getPurchasePrivilege();
        // enqueue returns at once. The listener is called later from PurchaseCallback.onResponse.
        call.enqueue(new PurchaseCallback(this,b2bCallBackListener));
    }

    @Override
    public void release() {
        cancelCalls(call);
    }
}
