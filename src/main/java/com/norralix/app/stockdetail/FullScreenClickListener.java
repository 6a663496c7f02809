/*
 * Opens full screen when the button is clicked, after a 200 ms wait on the fragment's handler
 * through OpenFullScreenRunnable.
 */
package com.norralix.app.stockdetail;

import android.view.View;

class FullScreenClickListener implements View.OnClickListener {
    final TimeChartFragment fragment;

    FullScreenClickListener(TimeChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.handler.postDelayed(new OpenFullScreenRunnable(this), 200);
    }
}
