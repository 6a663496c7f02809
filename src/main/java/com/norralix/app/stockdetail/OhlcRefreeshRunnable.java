/*
 * Holds a bar list and its period type until run, which feeds them to the chart and recolours the
 * tab indicators.
 */
package com.norralix.app.stockdetail;

import com.norralix.app.network.mode.response.StockNewEntity;

import java.util.List;

/**
 * Puts loaded bars into the K-line on the UI thread and colours the tab indicators.
 */
class OhlcRefreeshRunnable implements Runnable {

    final KChartsFragment fragment;
    final List<StockNewEntity> entities;
    final String type;
    final int num;

    OhlcRefreeshRunnable(KChartsFragment fragment, List<StockNewEntity> entities, String type, int num) {
        this.fragment = fragment;
        this.entities = entities;
        this.type = type;
        this.num = num;
    }

    @Override
    public void run() {
        // The view may be gone by the time this runs; returning then keeps it away from a
        // torn-down chart.
        if (fragment.chartsView == null || fragment.getView() == null) {
            return;
        }
        fragment.chartsView.setOHLCData(entities, type);
        fragment.applyTabColor();
    }
}
