/*
 * The same flow for StockSearchAdapter rows: a click does nothing if isStockAdded finds the code
 * in optionalStocks. Otherwise, after the login check passes, it calls addFavorite, which sends a
 * one-item RequestFavorite through the user service.
 */
package com.norralix.app.search;

import android.view.View;
import android.widget.ImageView;

import com.norralix.app.util.AccountUtil;

class AddStockClickListener implements View.OnClickListener {
    final StockSearchAdapter adapter;
    final String stockCode;
    final ImageView button;
    final String stockName;

    AddStockClickListener(StockSearchAdapter adapter, String stockCode, ImageView button, String stockName) {
        this.adapter = adapter;
        this.stockCode = stockCode;
        this.button = button;
        this.stockName = stockName;
    }

    @Override
    public void onClick(View view) {
        boolean added = adapter.isStockAdded(stockCode);
        if (!added) {
            //判断登录状态,添加自选
            if (AccountUtil.checkLoginState()) {//已经登录
                adapter.addFavorite(button, stockCode,stockName);
            }
        }
    }
}
