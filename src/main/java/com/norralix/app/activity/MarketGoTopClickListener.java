/*
 * Scrolls the currently selected tab's fragment back to its top; tabIndex, set on page selection,
 * picks which entry of marketFragments receives the call.
 */
package com.norralix.app.activity;

import android.view.View;

class MarketGoTopClickListener implements View.OnClickListener {
    final marketQuotationsActivity activity;

    MarketGoTopClickListener(marketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.marketFragments.get(this.activity.tabIndex).scrollToTop();
        // The button hides once the list is scrolled.
        this.activity.goTopView.setVisibility(View.GONE);
    }
}
