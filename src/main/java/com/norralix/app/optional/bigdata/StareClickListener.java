/*
 * Opens the reminder screen for one result row when its star is tapped. It passes the stock's
 * name, code, id and favor type plus a "big_data_result" source tag, and opens nothing unless the
 * login check passes.
 */
package com.norralix.app.optional.bigdata;

import android.view.View;

import com.norralix.app.activity.RemindActivity;
import com.norralix.app.network.mode.response.BigData;
import com.norralix.app.util.AccountUtil;

/**
 * 关注图标监听器
 */

class StareClickListener implements View.OnClickListener {
    final BigDataListAdapter adapter;
    final String stockName;
    final String stockCode;
    /**
     * The row's object is kept so that its id and favor type are read when the star is clicked,
     * not when the row is bound.
     */
    final BigData data;

    StareClickListener(BigDataListAdapter adapter, String stockName, String stockCode, BigData data) {
        this.adapter = adapter;
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        if (AccountUtil.checkLoginState()) {
            RemindActivity.startWithRemark(stockName, stockCode, data.getId(), data.getFavorType(), "big_data_result");
        }
    }
}
