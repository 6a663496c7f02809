package com.norralix.app.activity;

import android.view.View;

class AverageMACDFocusListener
    implements android.view.View.OnFocusChangeListener
{
    final AverageMACDSettingActivity activity;

    AverageMACDFocusListener(AverageMACDSettingActivity activity1)
    {
        activity = activity1;
    }

    /**
     * Runs on both focus gain and focus loss. An empty value box only moves the seek bar back to
     * 0.
     */
    @Override
    public void onFocusChange(View view, boolean flag)
    {
        if(activity.dayOneEdit.getText().toString().equals(""))
        {
            // result is not used
            activity.dayOneEdit.getText().toString().equals("1");
            activity.dayOneSeek.setProgress(0);
        }
    }
}
