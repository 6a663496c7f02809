/*
 * Clicking the view calls applyTheme(1) on the ThemeSetActivity, the same call the other small
 * listener makes.
 */
package com.norralix.app.activity;

import android.view.View;

class ThemeSetSmallAltClickListener implements View.OnClickListener {
    final ThemeSetActivity activity;

    ThemeSetSmallAltClickListener(ThemeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.applyTheme(1);
    }
}
