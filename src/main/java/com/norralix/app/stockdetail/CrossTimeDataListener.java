/*
 * Relays events from the landscape chart view: a selected point and its marker go to the host
 * activity's quote display, the end of a selection refreshes that quote, and the average value
 * goes to maView.
 */
package com.norralix.app.stockdetail;

import com.norralix.app.activity.KChartsCrossActivity;
import com.norralix.app.network.mode.response.TimesNewEntity;
import com.norralix.app.view.TimeDataListener;

class CrossTimeDataListener implements TimeDataListener {
    final TimeChartCrossFragment fragment;

    CrossTimeDataListener(TimeChartCrossFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The host activity must be a KChartsCrossActivity, or this cast fails.
     */
    @Override
    public void onDataChange(TimesNewEntity newEntity, float topMarker) {
        ((KChartsCrossActivity) fragment.getActivity()).updateTimesQuote(newEntity, topMarker);
    }

    @Override
    public void onFinish() {
        ((KChartsCrossActivity) fragment.getActivity()).refreshQuote();
    }

    @Override
    public void onDrowfinish(float top) {

    }

    @Override
    public void onMaData(float mazong) {
        fragment.maView.setData(mazong);
    }
}
