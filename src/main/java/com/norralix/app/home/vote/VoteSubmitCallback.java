/*
 * Reports the outcome of a vote submission. A successful body shows a success toast, posts
 * BoardAction.TOGUEES on the default EventBus and reloads market state. Result "608" opens the
 * dialog from showLackWoCoinDialog. Otherwise the message depends on voteEnabled, which
 * MarketPurchaseCallback maintains, so a closed vote reads as "cannot vote" rather than as a plain
 * failure.
 */
package com.norralix.app.home.vote;

import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.event.BoardAction;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIsSuccess;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VoteSubmitCallback implements Callback<ResponseIsSuccess> {
    final VoteActivity1 activity;

    VoteSubmitCallback(VoteActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseIsSuccess> call, Response<ResponseIsSuccess> response) {
        if (ApiClient.isSuccess(response.body())) {
            ToastUtil.tostCenter("投票成功！", Toast.LENGTH_SHORT);
            EventBus.getDefault().post(BoardAction.TOGUEES);
            // Market state is reloaded only after a successful vote.
            activity.loadMarketState();
        } else if(response.body() != null && response.body().getResult() != null && response.body().getResult().equals("608")) {
            DialogUtils.showLackWoCoinDialog(activity, AppEnvironment.getInstance().getContext().getString(R.string.vote_wocoin_lack));
        } else if(!activity.voteEnabled){
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.can_not_vote));
        } else {
            ToastUtil.tostCenter("投票失败！", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(Call<ResponseIsSuccess> call, Throwable t) {
        // Network absence is checked first, so a dropped connection reports a network error even
        // when voting is closed.
        if (!DeviceUtil.isHaveNet(activity)) {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.network_error));
        } else if(!activity.voteEnabled){
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.can_not_vote));
        } else {
            ToastUtil.tostCenter("投票失败！", Toast.LENGTH_SHORT);
        }
    }
}
