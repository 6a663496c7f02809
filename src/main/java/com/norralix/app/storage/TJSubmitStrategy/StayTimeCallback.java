package com.norralix.app.storage.TJSubmitStrategy;

import com.norralix.app.network.mode.request.RequestStayTime;
import com.norralix.app.util.SPUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StayTimeCallback implements Callback<ResponseBody> {

    final EventSubmitStrategy owner;

    StayTimeCallback(EventSubmitStrategy owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if(response.isSuccessful()){
            SPUtil.remove("key_store_stay_time");
        }else{
            // Unlike the click callback, a non-2xx response is treated as a failure and passes a
            // null Throwable, so onFailure must not use t.
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The strategy guards both lists with the clickEvents lock.
        synchronized (owner.clickEvents) {
            RequestStayTime requestStayTime = SPUtil.getObject("key_store_stay_time", RequestStayTime.class);
            // Only an existing stored batch, which already holds the stay times this call sent,
            // gets the current in-memory stay times merged in.
            if (null != requestStayTime) {
                SPUtil.putObject("key_store_stay_time", requestStayTime.setItems(
                        EventSubmitStrategy.merge(requestStayTime.getItems(), owner.stayTimes)));
            }
        }
    }
}
