/*
 * Sets isForeground between onResume and onPause, each time after the super call.
 * getActivityContext returns the activity itself.
 */
package com.norralix.app.base;

import android.app.Activity;

/**
 * 较早的界面基类：记录界面是否在前台。
 */
public class BaseActivity extends RxBaseActivity {

    public boolean isForeground;

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    public Activity getActivityContext() {
        return this;
    }
}
