/*
 * Runs a once-per-second loop on the fragment's handler. During twinkle time, it calls the chart's
 * shanshuo with a colour picked from the host activity's data-area type, and that colour also
 * becomes the selected-tab colour. Outside twinkle time, it calls bushanshuo. The task reposts
 * itself only while the fragment is attached, so the loop ends on detach or when onPause or
 * onDestroy removes it.
 */
package com.norralix.app.stockdetail;

import android.graphics.Color;

import com.norralix.app.activity.KChartsCrossActivity;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.util.TimeUtil;

class TwinkleRefreshTask implements Runnable {
    final TimeChartFragment2 fragment;
    TwinkleRefreshTask(TimeChartFragment2 timeChartFragment2) {
        this.fragment = timeChartFragment2;
    }

    @Override
    public void run() {
        if(fragment.getActivity()!=null){
            if (TimeUtil.isTwinkleTime()) {
                // The host activity must be a KChartsCrossActivity for this cast to succeed.
                KChartsCrossActivity activity = ((KChartsCrossActivity) fragment.getActivity());
                if (activity.latestStockInfo != null) {
                    int dataAreaType = activity.latestStockInfo.getDataAreaType();
                    switch (dataAreaType) {
                        case 1:
                            fragment.selectedTextColor = ColorConstants.PUBLIC_BLUE;
                            break;
                        case 2:
                            fragment.selectedTextColor = ColorConstants.PUBLIC_GREEN;
                            break;
                        case 3:
                            fragment.selectedTextColor = ColorConstants.PUBLIC_YELLOW;
                            break;
                        case 4:
                            fragment.selectedTextColor = ColorConstants.PUBLIC_RED;
                            break;
                        case 5:
                            fragment.selectedTextColor = ColorConstants.STOCK_CLOSE;
                            break;
                        default:
                            fragment.selectedTextColor = ColorConstants.PUBLIC_RED;
                            break;
                    }

                    fragment.	chartView.shanshuo(fragment.selectedTextColor);
                } else {

                    // Without stock info, a fixed colour is used and selectedTextColor keeps its
                    // previous value.
                    fragment.	chartView.shanshuo(Color.rgb(130, 160, 232));

                }

            } else {
                fragment.	chartView.bushanshuo();
            }
            // Reposting happens only inside the attached branch, so a run after detach does not
            // schedule another.
            fragment.handler.postDelayed(fragment.twinkleTask, 1 * 1000);
        }
    }

}
