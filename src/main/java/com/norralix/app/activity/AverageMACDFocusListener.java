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
     * Runs on both focus gain and focus loss. An empty value box gets the bar's first value, 5, and
     * the seek bar goes back to 0.
     */
    @Override
    public void onFocusChange(View view, boolean flag)
    {
        if(activity.dayOneEdit.getText().toString().equals(""))
        {
            activity.dayOneEdit.setText("5");
            activity.dayOneSeek.setProgress(0);
        }
    }
}
