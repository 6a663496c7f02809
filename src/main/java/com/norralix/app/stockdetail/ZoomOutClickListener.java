/*
 * Zooms the chart out, recomputes its visible data and queues a redraw.
 */
package com.norralix.app.stockdetail;

import android.view.View;

class ZoomOutClickListener implements View.OnClickListener {

    KChartsFragment fragment;

    ZoomOutClickListener(KChartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.chartsView.zoomOut();
        fragment.chartsView.setCurrentData();
        // postInvalidate queues the redraw instead of drawing right away, so it runs after
        // setCurrentData has finished.
        fragment.chartsView.postInvalidate();
    }
}
