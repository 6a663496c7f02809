/*
 * Relays chart events from TimesView to the fragment and to whichever parent hosts it. While
 * crosshair data changes, it hides the full-screen button and turns off the parent's refresh
 * gesture. onFinish restores both and lets the parent redraw its own header, so onDataChange and
 * onFinish act as a pair.
 */
package com.norralix.app.stockdetail;

import android.view.View;

import com.norralix.app.network.mode.response.TimesNewEntity;
import com.norralix.app.view.TimeDataListener;

class TimeDataListenerImpl implements TimeDataListener {

    final TimeFragment fragment;

    TimeDataListenerImpl(TimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(TimesNewEntity times, float settl) {
        if(fragment.fullscreenButton.getVisibility()==View.VISIBLE){
            fragment.fullscreenButton.setVisibility(View.GONE);
        }

        // The two instanceof checks are independent; a parent of neither type gets no update.
        if (fragment.getParentFragment() instanceof StockNewFragment) {
            StockNewFragment parent = (StockNewFragment) fragment.getParentFragment();
            parent.updateRealtime(times, settl);
            parent.disablePullRefresh();
        }
        if (fragment.getParentFragment() instanceof MarketFragment) {
            MarketFragment parent = (MarketFragment) fragment.getParentFragment();
            parent.bindRealtimeData(times, settl);
            parent.disableRefresh();
        }
    }

    @Override
    public void onFinish() {
        if (fragment.fullscreenButton.getVisibility() == View.GONE) {
            fragment.fullscreenButton.setVisibility(View.VISIBLE);
        }
        if (fragment.getParentFragment() instanceof StockNewFragment) {
            StockNewFragment parent = (StockNewFragment) fragment.getParentFragment();
            parent.onRefreshFinished();
            parent.enablePullRefresh();
        }
        if (fragment.getParentFragment() instanceof MarketFragment) {
            MarketFragment parent = (MarketFragment) fragment.getParentFragment();
            parent.applyStockInfo();
            parent.enableRefresh();
        }
    }

    @Override
    public void onDrowfinish(float height) {
        // Button placement is left to the fragment, which derives the offset from the chart's
        // lower-chart top.
        fragment.positionFullscreenButton(height);
    }

    @Override
    public void onMaData(float avg) {
        // Feeds the average-price value to the MA label above the chart.
        fragment.maView.setData(avg);
    }

}
