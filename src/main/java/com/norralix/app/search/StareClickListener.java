/*
 * On a tap of a StockSearchAdapter row's stare button, packs the code, the name and an empty Flag
 * into a Bundle and passes it with the value 5 to AccountUtil.checkLoginState. Only when that
 * returns true does it build a RequestRemindAddStare holding the code and enqueue queryFavorStock.
 * The listener passes itself to RemindQueryCallback, so the callback can read its adapter, code
 * and name fields.
 */
package com.norralix.app.search;

import android.os.Bundle;
import android.view.View;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestRemindAddStare;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.AccountUtil;

class StareClickListener implements View.OnClickListener {
    final StockSearchAdapter adapter;
    final String stockCode;
    final String stockName;

    StareClickListener(StockSearchAdapter adapter, String stockCode, String stockName) {
        this.adapter = adapter;
        this.stockCode = stockCode;
        this.stockName = stockName;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("Stock_code", stockCode);
        bundle.putString("Stock_name", stockName);
        bundle.putString("Flag", "");
        if (AccountUtil.checkLoginState(5,bundle)) {
            UserApiService userService = ApiClient.getUserService();
            RequestRemindAddStare addFavor = new RequestRemindAddStare();
            addFavor.setStockCode(stockCode);
            userService.queryFavorStock(addFavor).enqueue(new RemindQueryCallback(this));
        }
    }
}
