/*
 * Handles the reply to an add request. Any HTTP reply reaches onResponse. There a code accepted by
 * ApiClient.isSuccessCode posts four events on the default EventBus and then shows a success
 * toast. Any other code shows a failure toast and, for 401, sends the user to login through the
 * owning fragment's activity. Transport failures reach onFailure and only toast.
 */
package com.norralix.app.optional.bigdata;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.event.BoardAction;
import com.norralix.app.event.EventCode;
import com.norralix.app.event.RefreshFlag;
import com.norralix.app.network.ApiClient;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.ToastUtil;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BigDataAddCallback implements Callback<ResponseBody> {
    final BigDataFragment owner;

    BigDataAddCallback(BigDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Logger.e("" + response.code());
        // The events go out in this fixed order before the toast: ADD, BIGDATAADD, an EventCode of
        // 0, then RefreshFlag.READ.
        if (ApiClient.isSuccessCode(response.code())) {
            EventBus.getDefault().post(BoardAction.ADD);
            EventBus.getDefault().post(BoardAction.BIGDATAADD);
            EventCode eventCode = new EventCode(0);
            EventBus.getDefault().post(eventCode);
            EventBus.getDefault().post(RefreshFlag.READ);
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_success));
        } else {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_fail));
            if (response.code() == 401) {
                ControlUtil.GoToLogin(owner.getActivity(), false);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.add_fail));
    }
}
