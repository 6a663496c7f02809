/*
 * Handles clicks on the favorite image of a CapitalStockBoardAdapter row. The row's
 * StockBoardValue is captured when the row is bound. The adapter's selectMode decides the path: a
 * login-checked reminder screen for the stock, or a purchase web page.
 */
package com.norralix.app.board.capital;

import android.os.Bundle;
import android.view.View;

import com.norralix.app.activity.RemindActivity;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.util.AccountUtil;

class CapitalRemindClickListener implements View.OnClickListener {
    final CapitalStockBoardAdapter owner;
    final StockBoardValue value;

    CapitalRemindClickListener(CapitalStockBoardAdapter owner, StockBoardValue value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        // selectMode is read when clicked, not when bound, so calling setSelectMode changes the
        // behaviour of rows already on screen.
        if (owner.selectMode) {
            Bundle bundle = new Bundle();
            bundle.putString("Stock_code", value.getStock_code());
            bundle.putString("Stock_name", value.getStock_name());
            // The stock code and name travel with the login check in a bundle, passed with 5.
            // RemindActivity opens only when the check returns true.
            if (AccountUtil.checkLoginState(5, bundle)) {
                // The favor flag is sent as 1 for a favorite stock and -1 otherwise.
                RemindActivity.start(
                        value.getStock_name(),
                        value.getStock_code(),
                        -1,
                        (value.isFavor() ? 1 : -1));
            }
        } else {
            WebPurchaseActivity.start(v.getContext(), null, "资金榜单", 4, 1);
        }
    }
}
