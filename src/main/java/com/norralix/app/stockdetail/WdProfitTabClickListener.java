/*
 * Click handler for the WD profit tab: it highlights the clicked tab and switches the lower
 * region, using the tab's displayed text as the indicator name.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

class WdProfitTabClickListener implements View.OnClickListener {
    final KChartCrossFragment owner;

    WdProfitTabClickListener(KChartCrossFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TextView tv = (TextView) v;
        owner.highlightTab(tv);
        owner.chartView.ChangeLowerRegion(tv.getText().toString());
    }
}
