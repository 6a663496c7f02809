/*
 * Zooms the chart in, recomputes its visible data and queues a redraw.
 */
package com.norralix.app.stockdetail;

import android.view.View;

class ZoomInClickListener implements View.OnClickListener {

    KChartsFragment fragment;

    ZoomInClickListener(KChartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.chartsView.zoomIn();
        // The visible data is recomputed after the zoom so that the redraw uses the new range.
        fragment.chartsView.setCurrentData();
        fragment.chartsView.postInvalidate();
    }
}
