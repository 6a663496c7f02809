/*
 * Shows the fragment's title popup anchored to the tapped view.
 */
package com.norralix.app.stockdetail;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    MarketFragment fragment;

    ShareClickListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.titlePopup.showAt(v);
    }
}
