/*
 * Reacts to portrait chart events. While a point is shown, it hides the full-screen button, pushes
 * the point to the parent's realtime display and turns off the parent's refresh. When the
 * selection ends, it restores both. Drawing completion repositions the button, and the average
 * value goes to maView.
 */
package com.norralix.app.stockdetail;

import android.view.View;

import com.norralix.app.network.mode.response.TimesNewEntity;
import com.norralix.app.view.TimeDataListener;

class TimeDataCallback implements TimeDataListener {
    final TimeChartFragment fragment;

    TimeDataCallback(TimeChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(TimesNewEntity newEntity, float topMarker) {
        if (fragment.fullScreenButton.getVisibility() == View.VISIBLE)
            fragment.fullScreenButton.setVisibility(View.GONE);

        // Only StockNewFragment and MarketFragment parents receive the point; with any other
        // parent, only the button visibility changes.
        if (fragment.getParentFragment() instanceof StockNewFragment) {
            StockNewFragment parent = (StockNewFragment) fragment.getParentFragment();
            parent.updateRealtime(newEntity, topMarker);
            parent.disablePullRefresh();
        }
        if (fragment.getParentFragment() instanceof MarketFragment) {
            MarketFragment parent = ((MarketFragment) fragment.getParentFragment());
           parent.bindRealtimeData(newEntity, topMarker);
            parent.disableRefresh();
        }
    }

    @Override
    public void onFinish() {
        // The visibility checks make repeated onFinish or onDataChange calls leave the button
        // unchanged.
        if (fragment.fullScreenButton.getVisibility() == View.GONE)
            fragment.fullScreenButton.setVisibility(View.VISIBLE);
        if (fragment.getParentFragment() instanceof StockNewFragment) {
            StockNewFragment parent = (StockNewFragment) fragment.getParentFragment();
            parent.onRefreshFinished();
            parent.enablePullRefresh();
        }
        if (fragment.getParentFragment() instanceof MarketFragment) {
            MarketFragment parent = ((MarketFragment) fragment.getParentFragment());
            parent.applyStockInfo();
            parent.enableRefresh();
        }
    }

    @Override
    public void onDrowfinish(float top) {
        // placeFullScreenButton ignores top and places the button from the chart's lower panel
        // position instead.
        fragment.placeFullScreenButton(top);
    }

    @Override
    public void onMaData(float mazong) {
        fragment.maView.setData(mazong);
    }
}
