/*
 * Handles a click on a board row's favourite icon. When the adapter shows favourites, it builds a
 * bundle with the stock code, name and adapter flag and passes it to the login check. If that
 * check returns true, it opens the reminder screen for the stock. When favourites are not shown,
 * it opens the purchase web page instead.
 */
package com.norralix.app.board.popularity;

import android.os.Bundle;
import android.view.View;

import com.norralix.app.activity.RemindActivity;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.util.AccountUtil;

class PopularityItemClickListener implements View.OnClickListener {
    final PopularityBoardAdapter adapter;
    final StockBoardValue boardValue;

    PopularityItemClickListener(PopularityBoardAdapter adapter, StockBoardValue boardValue) {
        this.adapter = adapter;
        this.boardValue = boardValue;
    }

    @Override
    public void onClick(View v) {
        if (adapter.showFavor) {
            Bundle bundle = new Bundle();
            bundle.putString("Stock_code", boardValue.getStock_code());
            bundle.putString("Stock_name", boardValue.getStock_name());
            bundle.putString("Flag", adapter.flag);
            if (AccountUtil.checkLoginState(5, bundle)) {
                // Starts at -1 and becomes 1 only when the item reports isFavor; it is passed to
                // RemindActivity after a fixed -1 argument.
                int flag = -1;//是否为关注股 1关注股 -1非关注股
                if (boardValue.isFavor()) {
                    flag = 1;
                }
                RemindActivity.startWithKeyword(boardValue.getStock_name(),
                        boardValue.getStock_code(), -1, flag, adapter.flag);
            }
        } else {
            WebPurchaseActivity.start(v.getContext(), null, "人气榜单", 1, 1);
        }
    }
}
