/*
 * On click, opens RemindActivity in its mode form for the row's stock, but only if
 * AccountUtil.checkLoginState() returns true. It passes the name, code and id, a favor flag of 1
 * or -1, then 0 and the stock type. When the check returns false, this handler does nothing
 * further.
 */
package com.norralix.app.board.optional;

import android.view.View;

import com.norralix.app.activity.RemindActivity;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.util.AccountUtil;

class OptionalRemindClickListener implements View.OnClickListener {
    final OptionalRemindAdapter owner;
    final StockBoardOptionalValue value;

    OptionalRemindClickListener(OptionalRemindAdapter owner, StockBoardOptionalValue value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        if (AccountUtil.checkLoginState()) {
            // A favorite stock sends 1 and any other sends -1.
            RemindActivity.startWithMode(value.getStock_name(),
                    value.getStock_code(), value.getId(),
                    (value.isFavor() ? 1 : -1), 0,
                    value.getStock_type());
        }
    }
}
