/*
 * Forwards events from TimeChartFragment2's time chart. Moving-average values go to the fragment's
 * maView, while entity changes and draw completion go to the host activity, which must be a
 * KChartsCrossActivity for the casts to succeed. The draw-progress callback is ignored.
 */
package com.norralix.app.stockdetail;

import com.norralix.app.activity.KChartsCrossActivity;
import com.norralix.app.network.mode.response.TimesNewEntity;
import com.norralix.app.view.TimeDataListener;

class ChartDataListener implements TimeDataListener {
    final TimeChartFragment2 fragment;

    ChartDataListener(TimeChartFragment2 timeChartFragment2) {
        fragment = timeChartFragment2;
    }
    @Override
    public void onDrowfinish(float precent) {

    }

    @Override
    public void onMaData(float value) {
        fragment.maView.setData(value);
    }

    @Override
    public void onDataChange(TimesNewEntity entity, float rz) {
        KChartsCrossActivity fth = (KChartsCrossActivity) fragment.getActivity();
        fth.updateTimesQuote(entity,rz);
    }

    @Override
    public void onFinish() {
        KChartsCrossActivity fth = (KChartsCrossActivity) fragment.getActivity();
        fth.refreshQuote(); //主动刷新一次报价
    }
}
