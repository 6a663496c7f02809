/*
 * Handles taps on the favorite icon of a StockBoardPriceAdapter row, in the same way as the
 * in-price listener. In remind mode it hands the stock code, name and adapter flag to the login
 * check with code 5, and when that passes it opens the reminder screen. Otherwise it opens the web
 * purchase page.
 */
package com.norralix.app.board.popularity;

import android.os.Bundle;
import android.view.View;

import com.norralix.app.activity.RemindActivity;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.util.AccountUtil;

class PriceClickListener implements View.OnClickListener {
    final StockBoardPriceAdapter owner;
    final StockBoardValue item;

    PriceClickListener(StockBoardPriceAdapter owner, StockBoardValue item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Both fields are read from the owning adapter on each click, so setRemindMode also
        // applies to rows already bound.
        if (owner.remindMode) {
            Bundle bundle = new Bundle();
            bundle.putString("Stock_code", item.getStock_code());
            bundle.putString("Stock_name", item.getStock_name());
            bundle.putString("Flag", owner.flag);
            if (AccountUtil.checkLoginState(5, bundle)) {
                int favorState = item.isFavor() ?
                        1 : -1;
                RemindActivity.startWithKeyword(item.getStock_name(), item.getStock_code(), -1, favorState, owner.flag);
            }
        } else {
            WebPurchaseActivity.start(v.getContext(), null, "人气榜单", 1, 1);
        }

    }
}
