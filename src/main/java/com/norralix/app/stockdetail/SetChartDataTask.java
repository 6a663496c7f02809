/*
 * Runnable that showChartData posts to the UI thread. It loads the bars into the chart with the
 * fragment's current period, sets three lower-tab titles with the given starting position, then
 * requests a redraw.
 */
package com.norralix.app.stockdetail;

import java.util.List;

class SetChartDataTask implements Runnable {
    final KChartCrossFragment owner;
    final List entities;
    final int position;

    SetChartDataTask(KChartCrossFragment owner, List entities, int position) {
        this.owner = owner;
        this.entities = entities;
        this.position = position;
    }

    @Override
    public void run() {
        owner.chartView.setOHLCData(this.entities, owner.stockType);
        String[] items = (new String[]{"WD信号（买卖）", "WD收益（倍数）", "成交量"});
        this.owner.chartView.setLowerChartTabTitles(items, this.position);
        this.owner.chartView.postInvalidate();
    }
}
