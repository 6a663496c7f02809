/*
 * Unwraps the shop list requested by CreditsModel.getShopList. It reads the body's data and, when
 * its content list is non-empty, hands that list to the listener. A null data object, a null
 * content list or an empty list means the listener is not called.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseCreditsShopList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class ShopCallback extends ApiCallback<ResponseCreditsShopList> {
    final CreditsModel owner;
    final BaseCallBackListener listener;

    ShopCallback(CreditsModel owner, BaseCallBackListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Call<ResponseCreditsShopList> call, Response<ResponseCreditsShopList> response) {
        ResponseCreditsShopList bean = response.body();
        if (bean.getData() != null) {
            List<ResponseCreditsShopList.DataBean.ContentBean> content = bean.getData().getContent();
            if (content != null && content.size() > 0) {
                listener.onSuccess(content);
            }

        }
    }
}
