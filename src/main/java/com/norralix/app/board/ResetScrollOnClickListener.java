/*
 * Returns the board to its start: both lists go to position 0, boardScrollView goes to (0, 0), and
 * goTopView's btn1 is hidden.
 */
package com.norralix.app.board;

import android.view.View;

import com.norralix.app.R;

class ResetScrollOnClickListener implements View.OnClickListener {
    final SimpleBroadActivity activity;

    ResetScrollOnClickListener(SimpleBroadActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.leftRecycler.scrollToPosition(0);
        activity.rightRecycler.scrollToPosition(0);
        activity.boardScrollView.scrollTo(0, 0);
        activity.goTopView.getBtn(R.id.btn1).setVisibility(View.GONE);
    }
}
