package com.norralix.app.home.luckNumber;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseHorseLamp;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every outcome reschedules refreshRunnable, except when the fragment is destroyed.
 */
class LimitUpNumberCallback extends ApiCallback<ResponseHorseLamp> {

    final LimitUpNumberFragment fragment;

    /** Captures the fragment whose adapter and carousel timers consume request completion. */
    LimitUpNumberCallback(LimitUpNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Call<ResponseHorseLamp> call, Response<ResponseHorseLamp> response) {
        if (ApiClient.isSuccess(response.body())) {
            if (response.body().getData() != null && response.body().getData().size() != 0) {
                // The list is cleared and refilled in place, so holders of this list see the new
                // data.
                fragment.horseLamps.clear();
                fragment.horseLamps.addAll(response.body().getData());

                // Data is stored even after destroy, but then no UI update or timer is posted.
                if (!fragment.destroyed) {
                    fragment.adapter.notifyDataSetChanged();
                    if (!fragment.rcView.isRunning()) {
                        // Removing first keeps at most one pending scroll start, which fires 1.5 s
                        // after the data arrives.
                        fragment.handler.removeCallbacks(fragment.scrollRunnable);
                        fragment.handler.postDelayed(fragment.scrollRunnable, 1500);
                    }
                    // 4 s per item with a one-minute floor, e.g. 10 items gives 40 s, raised to 60
                    // s, and 20 items gives 80 s.
                    fragment.refreshInterval = fragment.horseLamps.size() * 4 * 1000;
                    if (fragment.refreshInterval < 60 * 1000) fragment.refreshInterval = 60 * 1000;
                    // Removing before posting keeps a single pending refresh.
                    fragment.handler.removeCallbacks(fragment.refreshRunnable);
                    fragment.handler.postDelayed(fragment.refreshRunnable, fragment.refreshInterval);
                }
                return;
            }
            // An empty list is retried after one minute.
            retryInOneMinute();
        }
        else {
            // An unsuccessful response is also retried after one minute.
            retryInOneMinute();
        }
    }

    @Override
    public void onFailure(Call<ResponseHorseLamp> call, Throwable throwable) {
        super.onFailure(call, throwable);
        // Network failure is retried after one minute.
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
