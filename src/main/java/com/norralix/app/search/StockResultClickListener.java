/*
 * Tap handler for a SearchAdapter suggestion. It first saves the stock to StockStore history, then
 * either finishes with the stock when isEditMode is set or opens the detail screen for its code.
 * Unlike the StockSearchAdapter row handler, it records no click event.
 */
package com.norralix.app.search;

import android.view.View;

import com.norralix.app.model.StockInfo;
import com.norralix.app.storage.StockStore;

class StockResultClickListener implements View.OnClickListener {

    final SearchAdapter adapter;
    final StockInfo stock;
    final String stockCode;

    StockResultClickListener(SearchAdapter adapter, StockInfo stock, String stockCode) {
        this.adapter = adapter;
        this.stock = stock;
        this.stockCode = stockCode;
    }

    @Override
    public void onClick(View view) {
        StockStore.addHistoryStock(stock);
        if (adapter.isEditMode) {
            adapter.finishWithStock(stock);
        } else {
            adapter.openDetail(stockCode);
        }
    }
}
