/*
 * Handles a tap on a StockSearchAdapter row. It logs the tap with code and name joined by an
 * underscore and adds the stock to StockStore history. It then returns the stock to the calling
 * screen when the adapter is in select mode, and otherwise opens the portfolio detail screen at
 * this stock.
 */
package com.norralix.app.search;

import android.view.View;

import com.norralix.app.model.StockInfo;
import com.norralix.app.storage.StockStore;
import com.norralix.app.storage.StorageManager;

class StockItemClickListener implements View.OnClickListener {
    final StockSearchAdapter adapter;
    final StockInfo stock;
    final String stockCode;

    StockItemClickListener(StockSearchAdapter adapter, StockInfo stock, String stockCode) {
        this.adapter = adapter;
        this.stock = stock;
        this.stockCode = stockCode;
    }

    @Override
    public void onClick(View view) {
        StorageManager.getInstance().trackClickInfo("ss_ls", stock.getStockCode() + "_" + stock.getStockName());
        StockStore.addHistoryStock(stock);
        if (adapter.selectMode) {
            adapter.returnStockResult(stock);
        } else {

            adapter.openPortfolio(stockCode);
        }
    }
}
