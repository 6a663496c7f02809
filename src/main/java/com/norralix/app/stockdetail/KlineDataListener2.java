/*
 * Passes chart events from the K-line view to the KChartsFragment and its parent. The parent is
 * handled as a StockNewFragment when it is one and as a MarketFragment otherwise. Each new data
 * point disables the parent's pull-to-refresh, and onFinish turns it back on. Drawing size and
 * zoom limits are passed to the chart fragment.
 */
package com.norralix.app.stockdetail;

import android.util.Log;
import android.view.View;

import com.norralix.app.data.FloatSeries;
import com.norralix.app.network.mode.response.StockNewEntity;
import com.norralix.app.view.KlineDataListener;

import java.util.List;

class KlineDataListener2 implements KlineDataListener {

    KChartsFragment fragment;

    KlineDataListener2(KChartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(StockNewEntity stockInfo) {
        // Incoming data hides the zoom control if it is showing.
        if (fragment.zoomControl.getVisibility() == View.VISIBLE) {
            fragment.zoomControl.setVisibility(View.GONE);
        }
        // Any parent that is not a StockNewFragment is cast to MarketFragment, so the parent must
        // be one of these two types.
        if (fragment.getParentFragment() instanceof StockNewFragment) {
            StockNewFragment fragment = (StockNewFragment) this.fragment.getParentFragment();
            fragment.bindStockNew(stockInfo);
            // Refresh stays off from here until onFinish re-enables it, so a pull gesture cannot
            // start while data is arriving.
            fragment.disablePullRefresh();
        } else {
            MarketFragment fragment = (MarketFragment) this.fragment.getParentFragment();
            fragment.bindStockData(stockInfo);
            fragment.disableRefresh();
        }
    }

    @Override
    public void onMADataChange(List<FloatSeries> data, int xSpace, boolean compress, boolean tag) {
        // Refresh is disabled only when compress is true. Otherwise only the moving-average series
        // is forwarded.
        if (compress) {
            if (fragment.getParentFragment() instanceof StockNewFragment) {
                ((StockNewFragment) fragment.getParentFragment()).disablePullRefresh();
            } else {
                ((MarketFragment) fragment.getParentFragment()).disableRefresh();
            }
        }
        // The series, the x spacing and the tag flag go unchanged to the moving-average view.
        fragment.maView.setMaData(data, xSpace, tag);
    }

    @Override
    public void onFinish(StockNewEntity stockInfo) {
        Log.i("下拉刷新开启", "ok");
        // On finish the parent shows its final state and then re-enables refresh, undoing what
        // onDataChange and onMADataChange disabled.
        if (fragment.getParentFragment() instanceof StockNewFragment) {
            StockNewFragment fragment = (StockNewFragment) this.fragment.getParentFragment();
            fragment.onRefreshFinished();
            fragment.enablePullRefresh();
        } else {
            MarketFragment fragment = (MarketFragment) this.fragment.getParentFragment();
            fragment.applyStockInfo();
            fragment.enableRefresh();
        }
    }

    @Override
    public void onDrowfinish(float width, float height) {
        // Chart layout waits for this callback because the drawn width and height are known only
        // once drawing is done.
        fragment.layoutCharts(width, height);
    }

    @Override
    public void onZoomIn(boolean can) {
        // The flag enables or disables the zoom control's zoom-in side.
        fragment.zoomControl.setIn(can);
    }

    @Override
    public void onZoomOut(boolean can) {
        // The flag enables or disables the zoom control's zoom-out side.
        fragment.zoomControl.setOut(can);
    }
}
