/*
 * Handles a tap on a board row's star. With favourites enabled it runs a login check, stopping if
 * the check fails, and then opens the reminder screen for the stock. Otherwise it opens the
 * purchase web page.
 */
package com.norralix.app.home.board;

import android.os.Bundle;
import android.view.View;

import com.norralix.app.activity.RemindActivity;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.network.mode.response.StockRealTime;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.Logger;

class StockFavorClickListener implements View.OnClickListener {
    final StockBoardAdapter adapter;
    final StockRealTime stock;

    StockFavorClickListener(StockBoardAdapter adapter, StockRealTime stock) {
        this.adapter = adapter;
        this.stock = stock;
    }

    @Override
    public void onClick(View view) {
        if (adapter.favorEnabled) {
            Bundle bundle = new Bundle();
            bundle.putString("Stock_code", stock.getStock_code());
            bundle.putString("Stock_name", stock.getStock_name());
            bundle.putString("Flag", adapter.listType);
            // The bundle passed to the login check carries the stock code, name and list type; a
            // false result ends the click here.
            if (!AccountUtil.checkLoginState(5, bundle))
                return;
            // A stock that is not a favourite passes -1 for both id and type; a favourite passes
            // its stored id and favor type.
            int id = stock.isFavor() ? stock.getId() : -1;
            int type = stock.isFavor() ? stock.getFavorType() : -1;
            Logger.e("盯盘精灵", stock.getStock_name() + "---" + stock.getFavorType() + "---" + stock.isFavor());
            RemindActivity.startWithKeyword(stock.getStock_name(), stock.getStock_code(), id, type, adapter.listType);
        } else {
            // With favourites disabled, no login check runs before the purchase page opens.
            WebPurchaseActivity.start(adapter.getContext(), null, "人气榜单", 1, 1);
        }
    }
}
