/*
 * Relays events from the cross-screen chart view to the fragment and its host activity. A newly
 * selected bar goes to bindStockEntity, moving-average data goes to the fragment's MaView, the
 * finish event triggers refreshQuote and the draw-finished event reaches onDrawFinished; zoom
 * events are ignored.
 */
package com.norralix.app.stockdetail;

import com.norralix.app.activity.KChartsCrossActivity;
import com.norralix.app.data.FloatSeries;
import com.norralix.app.network.mode.response.StockNewEntity;
import com.norralix.app.view.KlineDataCrossScreenListener;

import java.util.List;

class KlineDataCrossListener implements KlineDataCrossScreenListener {
    final KChartCrossFragment owner;

    KlineDataCrossListener(KChartCrossFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDataChange(StockNewEntity s) {

        // The activity is null once the fragment is detached, so events that arrive then are
        // dropped.
        KChartsCrossActivity kChartsCrossActivity = (KChartsCrossActivity) owner.getActivity();
        if (kChartsCrossActivity != null) {
            kChartsCrossActivity.bindStockEntity(s);
        }
    }

    @Override
    public void onMADataChange(List<FloatSeries> categoryList, int position, boolean init) {
        owner.maView.setMaData(categoryList, position, init);
    }

    @Override
    public void onFinish(StockNewEntity entity) {
        KChartsCrossActivity kChartsCrossActivity = (KChartsCrossActivity) owner.getActivity();
        if (kChartsCrossActivity != null) {
            kChartsCrossActivity.refreshQuote();
        }
    }

    @Override
    public void onDrowfinish() {
        owner.onDrawFinished();
    }

    @Override
    public void onZoomIn(boolean full) {

    }

    @Override
    public void onZoomOut(boolean full) {

    }
}
