/*
 * Runs on the landscape fragment's handler to pass fetched minute data into updateTimes; a
 * JSONException is printed and that batch is not shown.
 */
package com.norralix.app.stockdetail;

import android.util.Log;


import java.util.List;

import org.json.JSONException;

class CrossTimeDataPostRunnable implements Runnable {
    final CrossTimeRequestCallback request;
    final List items;

    CrossTimeDataPostRunnable(CrossTimeRequestCallback request, List items) {
        this.request = request;
        this.items = items;
    }

    @Override
    public void run() {
        Log.i("测试", "刷新数据了");
        try {
            request.fragment.updateTimes(items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
