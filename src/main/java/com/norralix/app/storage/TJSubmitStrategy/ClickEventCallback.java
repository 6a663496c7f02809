package com.norralix.app.storage.TJSubmitStrategy;

import com.norralix.app.network.mode.request.RequestClickEvent;
import com.norralix.app.util.SPUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Removes the stored click batch once the server answers with a 2xx status.
 */
class ClickEventCallback implements Callback<ResponseBody> {

    final EventSubmitStrategy owner;

    ClickEventCallback(EventSubmitStrategy owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A non-2xx response leaves the stored batch as it is; only onFailure rewrites it.
        if(response.isSuccessful()){
            SPUtil.remove("key_store_click_event");
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        synchronized (owner.clickEvents) {
            RequestClickEvent requestClickEvent = SPUtil.getObject("key_store_click_event", RequestClickEvent.class);
            // The stored batch already holds the clicks this call sent; the clicks added since are
            // merged into it. With no stored batch there is nothing to rewrite, so the in-memory
            // clicks are not saved here.
            if (null != requestClickEvent) {
                SPUtil.putObject("key_store_click_event", requestClickEvent.setItems(
                        EventSubmitStrategy.merge(requestClickEvent.getItems(), owner.clickEvents)));
            }
        }
    }
}
