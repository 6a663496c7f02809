package com.norralix.app.home.luckNumber;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseHorseLamp;
import com.norralix.app.util.TimeUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Empty, unsuccessful or failed responses retry after one minute. Non-empty data moves to an
 * hourly interval.
 */
class LuckNumberCallback extends ApiCallback<ResponseHorseLamp> {

    final LuckNumberFragment fragment;

    /**
     * 绑定外部类的引用
     */
    LuckNumberCallback(LuckNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Call<ResponseHorseLamp> call, Response<ResponseHorseLamp> response) {
        if (ApiClient.isSuccess(response.body())) {
            if (response.body().getData() != null && response.body().getData().size() != 0) {
                fragment.horseLamps.clear();
                fragment.horseLamps.addAll(response.body().getData());

                if (!fragment.destroyed) {
                    fragment.adapter.notifyDataSetChanged();
                    if (!fragment.rcView.isRunning()) {
                        // Scrolling starts at once here, with no delay.
                        fragment.rcView.startPolling();
                    }

                    // Set to one hour even when the condition below posts nothing. A refresh
                    // posted earlier is then left queued, because removeCallbacks runs only inside
                    // the condition.
                    fragment.refreshInterval = 60 * 60 * 1000;
                    //非工作日和交易时间不安排下次刷新
                    if (!TimeUtil.isHoliday && !TimeUtil.isTransactionTime()) {
                        fragment.handler.removeCallbacks(fragment.refreshRunnable);
                        fragment.handler.postDelayed(fragment.refreshRunnable, fragment.refreshInterval);
                    }
                }
                return;
            } else {
                // This one-minute retry is posted only while the fragment is not destroyed.
                retryInOneMinute();
            }
        }
        else {
            retryInOneMinute();
        }
    }

    @Override
    public void onFailure(Call<ResponseHorseLamp> call, Throwable t) {
        super.onFailure(call, t);
        // Retries after one minute unless the fragment is already destroyed.
        retryInOneMinute();
    }

    /**
     * Posts the next load one minute from now, replacing a pending one. After onDestroyView, which
     * has already cleared the handler, nothing is posted.
     */
    private void retryInOneMinute() {
        fragment.refreshInterval = 60 * 1000;
        if (!fragment.destroyed) {
            fragment.handler.removeCallbacks(fragment.refreshRunnable);
            fragment.handler.postDelayed(fragment.refreshRunnable, fragment.refreshInterval);
        }
    }
}
