package com.norralix.app.home.luckNumber;

import android.view.View;

import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;

/** Records the click and opens portfolio detail for the tapped roll-rose stock after login check. */
class RollRoseStockClickListener implements View.OnClickListener {

    final RollRoseAdapter adapter;
    final StockBoardValue value;

    /** Captures adapter and the bound row. */
    RollRoseStockClickListener(RollRoseAdapter adapter, StockBoardValue value) {
        this.adapter = adapter;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Recorded before the login check, so taps from logged-out users are counted too. It uses
        // the captured row.
        StorageManager.getInstance().trackClickInfo("ngjzy_gp", value.getStock_code() + "_" + value.getStock_name());
        if (!AccountUtil.checkLoginState()) return;
        // Opens the row re-read by the wrapped tag position, not the captured value.
        adapter.openPortfolioDetail(adapter.stockList.get(position % adapter.stockList.size()));
    }
}
