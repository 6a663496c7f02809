/*
 * Animates the growth bar and value label one step per run. Until the target width is reached, it
 * widens the bar by pageSize, shows a proportional value and reposts itself through the activity's
 * handler. Once the next step would pass the target, it shows the final value and width.
 */
package com.norralix.app.purchase;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;

/**
 * 刷新成长值进度动画 Runnable
 */
class ProgressAnimationRunnable implements Runnable {
    final MyRechargePurchaseActivity activity;

    ProgressAnimationRunnable(MyRechargePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Example: offsetB 200, pageSize 50, offsetA 100, unusedCount 0 and selectedIndex 0 go
        // through steps 50, 100, 150 and 200, showing 25, 50, 75 and 100; the next run ends here,
        // since 200 < 250.
        if (activity.offsetB < activity.selectedIndex + activity.pageSize) {
            activity.currentValue.setText(String.valueOf(activity.growthValue));
            activity.growthView.setWidth(activity.offsetB);
            // When scrollY equals 6, the end label is also turned yellow and bold.
            if (activity.scrollY == 6) {
                activity.endView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.public_yellow));
                activity.endView.getPaint().setFakeBoldText(true);
            }
        } else {
            activity.selectedIndex = activity.selectedIndex + activity.pageSize;
            // Float division keeps fractions before truncation, and the shown value scales offsetA
            // by the fraction of offsetB covered so far.
            int newValue = (int) (activity.offsetA * ((float) activity.selectedIndex / activity.offsetB)) + activity.unusedCount;
            activity.currentValue.setText(String.valueOf(newValue));
            activity.growthView.setWidth(activity.selectedIndex);
            activity.handler.postDelayed(activity.pendingRunnable, 1);
        }
    }
}
