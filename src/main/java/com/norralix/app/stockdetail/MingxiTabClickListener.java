/*
 * Click handler for the detail tab label. It highlights tab index 1 and switches the tab host to
 * index 1, the "mingxi" tab, so the styling and the shown content change together.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

class MingxiTabClickListener implements View.OnClickListener {
    final TimeChartFragment2 fragment;

    MingxiTabClickListener(TimeChartFragment2 timeChartFragment2) {
        fragment = timeChartFragment2;
    }
    @Override
    public void onClick(View v) {
        TextView onTab = (TextView)v;
        fragment.highlightTab(1, fragment.tabHolders);
        fragment.tabHost.setCurrentTab(1);
    }
}
