/*
 * Each click on the view calls applyTheme(2) on the ThemeSetActivity and does nothing else.
 */
package com.norralix.app.activity;

import android.view.View;

class ThemeSetBigClickListener implements View.OnClickListener {
    final ThemeSetActivity activity;

    ThemeSetBigClickListener(ThemeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.applyTheme(2);
    }
}
