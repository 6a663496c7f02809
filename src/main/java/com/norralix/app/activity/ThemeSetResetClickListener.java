/*
 * Clicking the view calls resetTheme on the ThemeSetActivity; the listener adds no other
 * behaviour.
 */
package com.norralix.app.activity;

import android.view.View;

class ThemeSetResetClickListener implements View.OnClickListener {
    final ThemeSetActivity activity;

    ThemeSetResetClickListener(ThemeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resetTheme();
    }
}
