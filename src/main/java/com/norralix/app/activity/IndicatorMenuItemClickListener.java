/*
 * Handles a pick in the indicator popup of KChartsCrossActivity: closes the popup, shows the
 * chosen name in indexSelectText and applies that name to the chart fragment.
 */
package com.norralix.app.activity;

import android.view.View;
import android.widget.AdapterView;

class IndicatorMenuItemClickListener implements AdapterView.OnItemClickListener {
    final KChartsCrossActivity activity;

    IndicatorMenuItemClickListener(KChartsCrossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.indexPopup.dismiss();

        // position indexes activity.indexItems, which IndicatorSettingsClickListener refills each
        // time it opens this popup.
        activity.indexSelectText.setText(activity.indexItems[position]);

        activity.applyIndexToFragment(activity.indexItems[position]);
    }
}
