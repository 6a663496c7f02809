/*
 * When a time is picked, sets the time label to the title_board_time string resource followed
 * directly by that time, with no separator.
 */
package com.norralix.app.activity;

import com.norralix.app.R;
import com.norralix.app.board.fragment.XiaoWoFragment;

class MarketTimeCallback implements XiaoWoFragment.TimeCallBack {
    final marketQuotationsActivity activity;

    MarketTimeCallback(marketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(String time) {
        this.activity.tvTime.setText(this.activity.getString(R.string.title_board_time) + time);
    }
}
