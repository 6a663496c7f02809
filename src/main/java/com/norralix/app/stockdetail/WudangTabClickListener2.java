/*
 * Click handler for the first tab: it highlights index 0 in the tab strip, then shows the
 * order-book child in the tab host.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.TextView;

class WudangTabClickListener2 implements View.OnClickListener {

    final TimeFragment fragment;

    WudangTabClickListener2(TimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TextView tab = (TextView) v;
        fragment.selectTab(0, fragment.tabHolders);
        fragment.tabHost.setCurrentTab(0);
    }
}
