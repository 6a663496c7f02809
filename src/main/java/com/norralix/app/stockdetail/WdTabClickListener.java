/*
 * Click handler for the WD tab: it highlights the clicked tab and switches the chart's lower
 * region, keyed by the tab's displayed text.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

class WdTabClickListener implements View.OnClickListener {
    final KChartCrossFragment owner;

    WdTabClickListener(KChartCrossFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TextView tv = (TextView) v;
        owner.highlightTab(tv);
        owner.chartView.ChangeLowerRegion(tv.getText().toString());
    }
}
