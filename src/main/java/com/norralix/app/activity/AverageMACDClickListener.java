package com.norralix.app.activity;

import android.view.View;

/**
 * Clicks only forward to the activity's resetToDefault(); the clicked view is ignored.
 */
class AverageMACDClickListener implements View.OnClickListener
{
    final AverageMACDSettingActivity activity;

    AverageMACDClickListener(AverageMACDSettingActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public void onClick(View view)
    {
        activity.resetToDefault();
    }
}
