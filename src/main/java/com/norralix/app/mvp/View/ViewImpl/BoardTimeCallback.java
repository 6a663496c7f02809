/*
 * Shows time updates from the board fragment in the index activity's time label, placing the
 * board-time title string from resources in front of each value.
 */
package com.norralix.app.mvp.View.ViewImpl;

import com.norralix.app.R;
import com.norralix.app.board.fragment.hangqingFragment;

class BoardTimeCallback implements hangqingFragment.TimeCallBack {
    final IndexInfoActivity activity;

    BoardTimeCallback(IndexInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(String content) {
        // The content is appended straight after the title with no separator added here.
        activity.tvTime.setText(activity.getString(R.string.title_board_time) + content);
    }
}
