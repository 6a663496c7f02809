/*
 * Handles a tap on a capital board row's favourite image. In remind mode it checks the login state
 * with the stock's code and name. If that check passes, it opens the remind screen with a favour
 * flag of 1 for a favourite stock or -1 otherwise. Outside remind mode it opens the purchase web
 * page under a fixed title.
 */
package com.norralix.app.board.capital;

import android.os.Bundle;
import android.view.View;

import com.norralix.app.activity.RemindActivity;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.util.AccountUtil;

class CapitalItemClickListener implements View.OnClickListener {
    final CapitalBoardAdapter adapter;
    final StockBoardValue item;

    CapitalItemClickListener(CapitalBoardAdapter capitalBoardAdapter, StockBoardValue stockBoardValue) {
        this.adapter = capitalBoardAdapter;
        this.item = stockBoardValue;
    }

    @Override
    public void onClick(View v) {
        int favorOn = 1;
        if (adapter.remindMode) {
            Bundle bd = new Bundle();
            bd.putString("Stock_code", this.item.getStock_code());
            bd.putString("Stock_name", this.item.getStock_name());
            if (AccountUtil.checkLoginState(5, bd)) {
                int favorType = !this.item.isFavor() ? -1 : favorOn;
                RemindActivity.start(this.item.getStock_name(), this.item.getStock_code(), -1, favorType);
                return;
            }
            return;
        }
        WebPurchaseActivity.start(v.getContext(), null, "资金榜单", 4, 1);
    }
}
