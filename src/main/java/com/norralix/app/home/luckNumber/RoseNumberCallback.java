package com.norralix.app.home.luckNumber;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseBigData;
import com.norralix.app.util.TimeUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Empty, unsuccessful or failed responses retry after one minute. Non-empty data moves to an
 * hourly interval.
 */
class RoseNumberCallback extends ApiCallback<ResponseBigData> {

    final RoseNumberFragment fragment;

    /** Captures the fragment whose adapter and recycler items receive the rose-board response. */
    RoseNumberCallback(RoseNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Call<ResponseBigData> call, Response<ResponseBigData> response) {
        if (ApiClient.isSuccess(response.body())) {
            if (response.body().getData() != null && response.body().getData().size() != 0) {
                // The list is cleared and refilled in place, and the data is kept even after
                // destroy.
                fragment.boardValues.clear();
                fragment.boardValues.addAll(response.body().getData());

                if (!fragment.destroyed) {
                    fragment.adapter.notifyDataSetChanged();
                    if (!fragment.rcView.isRunning()) {
                        // Scrolling starts at once, only if not already running.
                        fragment.rcView.startPolling();
                    }

                    // Set to one hour even when the condition below posts nothing. A refresh
                    // posted earlier then stays queued, because removeCallbacks runs only inside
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
    public void onFailure(Call<ResponseBigData> call, Throwable t) {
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
