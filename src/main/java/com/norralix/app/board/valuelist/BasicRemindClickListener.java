/*
 * On click, opens RemindActivity through startWithRemark for the row's stock, but only if
 * AccountUtil.checkLoginState() returns true. It passes the name, code, -1, a favor flag of 1 or
 * -1, and the remark "big_data_result".
 */
package com.norralix.app.board.valuelist;

import android.view.View;

import com.norralix.app.activity.RemindActivity;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.util.AccountUtil;

class BasicRemindClickListener implements View.OnClickListener {
    final BasicBoardAdapter owner;
    final StockBoardValue value;

    BasicRemindClickListener(BasicBoardAdapter owner, StockBoardValue value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        if (AccountUtil.checkLoginState()) {
            RemindActivity.startWithRemark(value.getStock_name(), value.getStock_code(), -1, (value.isFavor() ? 1 : -1), "big_data_result");
        }
    }
}
