/*
 * On click, opens RemindActivity for the row's stock, but only if AccountUtil.checkLoginState()
 * returns true. It passes the name, code, -1, and a favor flag of 1 for a favorite stock or -1
 * otherwise.
 */
package com.norralix.app.board.remindlist;

import android.view.View;

import com.norralix.app.activity.RemindActivity;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.util.AccountUtil;

class SimpleRemindClickListener implements View.OnClickListener {
    final SimpleBoardAdapter owner;
    final StockBoardValue value;

    SimpleRemindClickListener(SimpleBoardAdapter owner, StockBoardValue value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        if (AccountUtil.checkLoginState()) {
            RemindActivity.start(value.getStock_name(), value.getStock_code(), -1, (value.isFavor() ? 1 : -1));
        }
    }
}
