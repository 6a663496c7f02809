/*
 * Updates the portrait chart's blinking once per run. During blink time it picks a colour from the
 * parent's data area type; otherwise it stops the blinking. Each run ends by scheduling the next
 * one 1000 ms later.
 */
package com.norralix.app.stockdetail;

import android.graphics.Color;

import com.norralix.app.constant.ColorConstants;
import com.norralix.app.util.TimeUtil;

class TwinkleRunnable implements Runnable {
    final TimeChartFragment fragment;

    TwinkleRunnable(TimeChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //设置闪烁颜色
        if (TimeUtil.isTwinkleTime()) {
            // A non-null parent must be a MarketFragment for this cast. With no parent, the fixed
            // default colour is used; with a parent but no stock info, this tick changes nothing.
            MarketFragment newFragment = (MarketFragment)fragment.getParentFragment();
            if (newFragment != null) {
                if (newFragment.stockInfo != null){
                int dataArea = newFragment.stockInfo.getDataAreaType();
                    // Area types 1 to 5 map to fixed colours; any other type passes the initial
                    // value on unchanged.
                    int timeWinkleColor= 1;
                switch (dataArea){
                    case 1:
                        timeWinkleColor = ColorConstants.PUBLIC_BLUE;break;
                    case 2:
                        timeWinkleColor = ColorConstants.PUBLIC_GREEN;break;
                    case 3:
                        timeWinkleColor = ColorConstants.PUBLIC_YELLOW;break;
                    case 4:
                        timeWinkleColor = ColorConstants.PUBLIC_RED;break;
                    case 5:
                        timeWinkleColor = ColorConstants.STOCK_CLOSE;break;
                }
                    fragment.timesView.shanshuo(timeWinkleColor);
                }
            } else {
                fragment.timesView.shanshuo(Color.rgb(130, 160, 232));
            }
        } else {
            fragment.timesView.bushanshuo();
        }
        fragment.handler.postDelayed(fragment.twinkleRunnable, 1000);
    }
}
