/*
 * Jumps the board list back to its first row and hides the go-to-top button.
 */
package com.norralix.app.home.board;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
    final SharesDetailActivity activity;

    ScrollToTopClickListener(SharesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.setSelection(0);//滑动到第一行
        activity.goTopView.setVisibility(View.GONE);
    }
}
