/*
 * Click handler for the gear tab label. It highlights tab index 0 and switches the tab host to
 * index 0, the "wudang" tab, mirroring the detail tab's handler.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

class WudangTabClickListener implements View.OnClickListener {
    final TimeChartFragment2 fragment;

    WudangTabClickListener(TimeChartFragment2 timeChartFragment2) {
        fragment = timeChartFragment2;
    }

    @Override
    public void onClick(View v) {
        TextView onTab = (TextView)v;
        fragment.highlightTab(0, fragment.tabHolders);
        fragment.tabHost.setCurrentTab(0);

    }
}
