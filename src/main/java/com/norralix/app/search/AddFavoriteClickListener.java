/*
 * Click handler for the add button on a SearchAdapter row. It asks the adapter whether the code is
 * already optional. Only when it is not, and AccountUtil reports a logged-in state, does it call
 * adapter.addToFavorite with the button, code and name captured at construction.
 */
package com.norralix.app.search;

import android.view.View;
import android.widget.ImageView;

import com.norralix.app.util.AccountUtil;

class AddFavoriteClickListener implements View.OnClickListener {

    final SearchAdapter adapter;
    final String stockCode;
    final ImageView button;
    final String stockName;

    AddFavoriteClickListener(SearchAdapter adapter, String stockCode, ImageView button, String stockName) {
        this.adapter = adapter;
        this.stockCode = stockCode;
        this.button = button;
        this.stockName = stockName;
    }

    @Override
    public void onClick(View view) {
        boolean added = adapter.isOptional(stockCode);
        if (!added) {
            //判断登录状态,添加自选
            if (AccountUtil.checkLoginState()) {//已经登录
                adapter.addToFavorite(button, stockCode,stockName);
            }
        }
    }
}
