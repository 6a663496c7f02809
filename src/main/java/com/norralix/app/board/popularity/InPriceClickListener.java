/*
 * Handles taps on the favorite icon of a StockBoardInPriceAdapter row. In remind mode it packs the
 * stock code, name and the adapter's flag into a Bundle for the login check with code 5. Once that
 * check passes, it opens the reminder screen. Outside remind mode it opens the web purchase page
 * titled with the popularity-list label.
 */
package com.norralix.app.board.popularity;

import android.os.Bundle;
import android.view.View;

import com.norralix.app.activity.RemindActivity;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.util.AccountUtil;

class InPriceClickListener implements View.OnClickListener {
    final StockBoardInPriceAdapter owner;
    final StockBoardValue item;

    InPriceClickListener(StockBoardInPriceAdapter owner, StockBoardValue item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // remindMode and flag are read from the owner at click time, not bind time, so a later
        // setRemindMode call applies without rebinding.
        if (owner.remindMode) {
            Bundle bundle = new Bundle();
            bundle.putString("Stock_code", item.getStock_code());
            bundle.putString("Stock_name", item.getStock_name());
            bundle.putString("Flag", owner.flag);
            if (AccountUtil.checkLoginState(5, bundle)) {


                // The reminder screen receives 1 for a stock already marked favorite and -1
                // otherwise.
                int favorState = item.isFavor() ?
                        1 : -1;
                RemindActivity.startWithKeyword(item.getStock_name(), item.getStock_code(), -1, favorState, owner.flag);


            }
        } else {
            WebPurchaseActivity.start(v.getContext(), null, "人气榜单", 1, 1);
        }

    }
}
