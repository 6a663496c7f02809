/*
 * Drives the blinking on the fragment's timesView. Each run, while the fragment is attached, it
 * either blinks in a colour chosen from the host activity's latest stock info during twinkle time,
 * or stops blinking outside it. It then posts the fragment's releaseRunnable on the fragment's
 * handler one second later. Once getActivity() returns null nothing is posted, so the cycle stops
 * there.
 */
package com.norralix.app.stockdetail;

import android.graphics.Color;

import com.norralix.app.activity.KChartsCrossActivity;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.util.TimeUtil;

/**
 * 控制闪烁的任务
 */
class ChartBlinkTask implements Runnable {

    /**
     * Fragment whose timesView, handler and releaseRunnable each run reads.
     */
    final TimeChartCrossFragment likes;

    ChartBlinkTask(TimeChartCrossFragment timeChartCrossFragment) {
        this.likes = timeChartCrossFragment;
    }

    @Override
    public void run() {
        if (likes.getActivity() != null) {
            if (TimeUtil.isTwinkleTime()) {
                // During twinkle time the host must be a KChartsCrossActivity, because this cast
                // is unchecked.
                KChartsCrossActivity activity = (KChartsCrossActivity) likes.getActivity();
                if (activity != null) {
                    if (activity.latestStockInfo != null) {
                        // A missing data area counts as 5 (STOCK_CLOSE). A non-numeric one never
                        // gets here: bindStockInfo's setAreaColor throws on it first.
                        int area = activity.latestStockInfo.getDataAreaType();
                        // Stays 1 for any area type outside 1 to 5. For example, area 3 passes
                        // PUBLIC_YELLOW to shanshuo, while area 7 passes 1.
                        int areaColor = 1;
                        switch (area) {
                            case 1:
                                areaColor = ColorConstants.PUBLIC_BLUE;
                                break;
                            case 2:
                                areaColor = ColorConstants.PUBLIC_GREEN;
                                break;
                            case 3:
                                areaColor = ColorConstants.PUBLIC_YELLOW;
                                break;
                            case 4:
                                areaColor = ColorConstants.PUBLIC_RED;
                                break;
                            case 5:
                                areaColor = ColorConstants.STOCK_CLOSE;
                                break;
                        }
                        likes.timesView.shanshuo(areaColor);
                    } else {
                        // Until stock info arrives, blinking uses a fixed RGB colour instead of an
                        // area colour.
                        likes.timesView.shanshuo(Color.rgb(130, 160, 232));
                    }
                }
            } else {
                likes.timesView.bushanshuo();
            }
            // The repost sits inside the attached check, so each run schedules at most one
            // follow-up.
            likes.handler.postDelayed(likes.releaseRunnable, 1000);
        }

    }
}
