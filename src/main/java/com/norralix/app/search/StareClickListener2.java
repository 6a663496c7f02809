/*
 * Handles the star button in a search row. It puts the stock's full code and name into a bundle
 * for the login check with the value 5. Only if that check passes does it query the favorite state
 * of the row's code, and RemindResponseCallback receives the reply.
 */
package com.norralix.app.search;

import android.os.Bundle;
import android.view.View;

import com.norralix.app.model.StockInfo;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestRemindAddStare;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.AccountUtil;

class StareClickListener2 implements View.OnClickListener {


    final SearchAdapter adapter;
    final StockInfo stock;
    /**
     * SearchAdapter.getView passes the full stored code here, the same value as
     * stock.getStockCode().
     */
    final String stockCode;
    final String stockName;

    StareClickListener2(SearchAdapter searchAdapter, StockInfo stockInfo, String code, String name) {
        this.adapter =searchAdapter;
        this.stock =stockInfo;
        this.stockCode =code;
        this.stockName =name;
    }

    @Override
    public void onClick(View v) {
        // The bundle goes only to the login check. The request below does not use it.
        Bundle bundle = new Bundle();
        bundle.putString("Stock_code",stock.getStockCode());
        bundle.putString("Stock_name",stock.getStockName());
        bundle.putString("Flag","");
        if (AccountUtil.checkLoginState(5,bundle)) {

            UserApiService userApiService = ApiClient.getUserService();
            RequestRemindAddStare request = new RequestRemindAddStare();
            request.setStockCode(stockCode);
            // Nothing is sent when the login check fails.
            userApiService.queryFavorStock(request).enqueue(new RemindResponseCallback(this));

        }
    }
}
