/*
 * Shows the minute-period popup at a point offset from minuteTab's position on screen.
 */
package com.norralix.app.activity;

import android.view.Gravity;
import android.view.View;

import com.norralix.app.util.TextUtil;

class ShowPopupClickListener implements android.view.View.OnClickListener {
    final KChartsCrossActivity activity;

    ShowPopupClickListener(KChartsCrossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup opens 20 dp left of and 100 dp above the tab's top-left corner; at density 3
        // with the tab at 500, 1000 it opens at 440, 700.
        int[] array = new int[2];
        activity.minuteTab.getLocationOnScreen(array);
        activity.minutePopup.showAtLocation(activity.minuteTab, Gravity.NO_GRAVITY,
                (int) (array[0] - TextUtil.dpToPx(activity.context, 20f)),
                (int) (array[1] - TextUtil.dpToPx(activity.context, 100f)));
    }
}
