/*
 * Each click on the view calls applyTheme(1) on the ThemeSetActivity and does nothing else.
 */
package com.norralix.app.activity;

import android.view.View;

class ThemeSetSmallClickListener implements View.OnClickListener {
    final ThemeSetActivity activity;

    ThemeSetSmallClickListener(ThemeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.applyTheme(1);
    }
}
