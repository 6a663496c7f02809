package com.norralix.app.me;

import android.view.View;

/**
 * Goes through leaveSettings, so the toolbar back button behaves like the hardware back key.
 */
class BackClickListener implements View.OnClickListener { final SetActivity activity; BackClickListener(SetActivity activity) { this.activity = activity; }@Override
    public void onClick(View v) {
        activity.leaveSettings();
    }}
