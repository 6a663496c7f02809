/*
 * Clicking the view calls applyTheme(2) on the ThemeSetActivity; the listener does nothing else.
 */
package com.norralix.app.activity;

import android.view.View;

class ThemeSetBigAltClickListener implements View.OnClickListener {
    final ThemeSetActivity activity;

    ThemeSetBigAltClickListener(ThemeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.applyTheme(2);
    }
}
