/*
 * Moves the chart to the previous stock in activity.stockList, wrapping from index 0 to the last
 * entry.
 */
package com.norralix.app.activity;

import android.view.View;

class PrevPageClickListener implements View.OnClickListener {
    final KChartsCrossActivity activity;

    PrevPageClickListener(KChartsCrossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int prevIndex = activity.selectedIndex - 1;

        if (prevIndex >= 0) {
            activity.switchStock(prevIndex);
        } else {
            // With 3 stocks and selectedIndex 0, prevIndex is -1, so switchStock(2) runs; an empty
            // list would pass -1.
            int lastIndex = activity.stockList.size() - 1;
            activity.switchStock(lastIndex);
        }
    }
}
