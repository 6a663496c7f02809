/*
 * Moves the chart to the next stock in activity.stockList, wrapping from the last entry back to
 * index 0.
 */
package com.norralix.app.activity;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final KChartsCrossActivity activity;

    NextPageClickListener(KChartsCrossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int nextIndex = activity.selectedIndex + 1;

        // With 3 stocks and selectedIndex 2, nextIndex 3 fails this check, so switchStock(0) runs
        // instead.
        if (nextIndex <= activity.stockList.size() - 1) {
            activity.switchStock(nextIndex);
        } else {
            activity.switchStock(0);
        }
    }
}
