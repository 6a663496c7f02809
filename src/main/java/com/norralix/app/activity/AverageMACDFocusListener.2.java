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
        if(activity.valueEdit.getText().toString().equals(""))
        {
            // result is not used
            activity.valueEdit.getText().toString().equals("1");
            activity.valueSeekBar.setProgress(0);
        }
    }
}
