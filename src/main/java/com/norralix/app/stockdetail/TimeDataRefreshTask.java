/*
 * Applies one time-share response on the fragment's handler. It redraws the chart when there are
 * entries, passes the market quote to the gear child fragment, and asks the detail child to
 * refresh. Both children are found by the tags TimeChartFragment2 gives them, so a child not
 * created yet is skipped.
 */
package com.norralix.app.stockdetail;

import android.util.Log;

import com.norralix.app.network.mode.response.ResponseStockTime;
import com.norralix.app.network.mode.response.TimesNewEntity;

import java.util.List;

import org.json.JSONException;

class TimeDataRefreshTask implements Runnable {
    final TimeDataCallback2 timeDataCallback2;
    final List timesList;
    final ResponseStockTime.Market market;

    TimeDataRefreshTask(TimeDataCallback2 timeDataCallback2, List tmpTimes, ResponseStockTime.Market market) {
        this.timeDataCallback2 = timeDataCallback2;
        this.timesList = tmpTimes;
        this.market = market;
    }

    @Override
    public void run() {
        // timesList is read here before the later null checks, so it must be non-null.
        if (timesList.size() > 0) {
            Log.i("测试", "刷新数据了");
            try {
                timeDataCallback2.fragment.updateTimes(timesList);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        NineGearFragment nineGearFragment = (NineGearFragment) timeDataCallback2.fragment.getChildFragmentManager().findFragmentByTag("wudang");
        if (nineGearFragment != null && timesList != null && timesList.size() > 0) {
            // The settle price comes from the first entry. With an empty list but a market block,
            // -1 is passed as the settle price; with an empty list and no market block, showQuotes
            // is not called.
            nineGearFragment.showQuotes(market, ((TimesNewEntity) timesList.get(0)).getData_settle());
        } else if (nineGearFragment != null && timesList != null && timesList.size() == 0 && market != null) {
            nineGearFragment.showQuotes(market, -1);
        }

        //分时页刷新明细
        TimeDetailFragment timeDetailFragment = (TimeDetailFragment) timeDataCallback2.fragment.getChildFragmentManager().findFragmentByTag("mingxi");
        if (timeDetailFragment != null) {
            // In mode 3, a fetch happens only while the detail list holds 20 or fewer rows.
            timeDetailFragment.loadPage(3); //刷新最新数据
        }

    }
}
