/*
 * Main-thread step that hands fetched intraday points to the chart, then refreshes the two child
 * tabs. StockTimeCallback posts it on the fragment handler with the point list and the market
 * block from one response. run draws the chart, gives the order-book child the market and the
 * first point's settle value, and reloads the detail child.
 */
package com.norralix.app.stockdetail;

import com.norralix.app.network.mode.response.ResponseStockTime;
import com.norralix.app.network.mode.response.TimesNewEntity;

import java.util.List;

import org.json.JSONException;

class ShowTimesRunnable implements Runnable {

    final StockTimeCallback callback;
    final List times;
    final ResponseStockTime.Market market;

    ShowTimesRunnable(StockTimeCallback callback, List times, ResponseStockTime.Market market) {
        this.callback = callback;
        this.times = times;
        this.market = market;
    }

    @Override
    public void run() {
        if (times.size() > 0) {
            try {
                callback.fragment.showTimes(times);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        NineGearFragment wudangFragment = (NineGearFragment) callback.fragment.getChildFragmentManager().findFragmentByTag("wudang");
        if (wudangFragment != null && times != null && times.size() > 0) {
            wudangFragment.showQuotes(market, ((TimesNewEntity) times.get(0)).getData_settle());
        } else if (wudangFragment != null && times != null && times.size() == 0 && market != null) {
            // An empty list with a market still shows quotes, passing -1 in place of a settle
            // value.
            wudangFragment.showQuotes(market, -1);
        }
        TimeDetailFragment timeDetailFragment = (TimeDetailFragment) callback.fragment.getChildFragmentManager().findFragmentByTag("mingxi");
        if (timeDetailFragment != null) {
            timeDetailFragment.loadPage(3);
        }
    }
}
