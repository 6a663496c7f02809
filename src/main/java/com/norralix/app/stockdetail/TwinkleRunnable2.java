/*
 * Self-repeating task, run once a second, that calls shanshuo on the chart while
 * TimeUtil.isTwinkleTime is true and bushanshuo otherwise.
 */
package com.norralix.app.stockdetail;

import android.graphics.Color;

import com.norralix.app.constant.ColorConstants;
import com.norralix.app.util.Logger;
import com.norralix.app.util.TimeUtil;

class TwinkleRunnable2 implements Runnable {

    final TimeFragment fragment;

    TwinkleRunnable2(TimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (TimeUtil.isTwinkleTime()) {
            Logger.i("闪烁线程", "触发");
            StockNewFragment parent = (StockNewFragment) fragment.getParentFragment();
            // The color follows the parent's data area type as in StockTimeCallback; an unlisted
            // type leaves selectedColor unchanged, and with no stock info a fixed RGB color is
            // used.
            if (parent.stockInfo != null) {
                int dataAreaType = parent.stockInfo.getDataAreaType();
                switch (dataAreaType) {
                    case 1:
                        fragment.selectedColor = ColorConstants.PUBLIC_BLUE;
                        break;
                    case 2:
                        fragment.selectedColor = ColorConstants.PUBLIC_GREEN;
                        break;
                    case 3:
                        fragment.selectedColor = ColorConstants.PUBLIC_YELLOW;
                        break;
                    case 4:
                        fragment.selectedColor = ColorConstants.PUBLIC_RED;
                        break;
                    case 5:
                        fragment.selectedColor = ColorConstants.STOCK_CLOSE;
                        break;
                }
                fragment.timesView.shanshuo(fragment.selectedColor);
            }else{
                fragment.timesView.shanshuo(Color.rgb(130,160,232));
            }
        } else {
            fragment.timesView.bushanshuo();
        }

        // Reposting itself keeps the loop going until onPause or onDestroyView removes it;
        // onResume schedules the first run.
        fragment.handler.postDelayed(fragment.twinkleRunnable, 1000);
    }
}
