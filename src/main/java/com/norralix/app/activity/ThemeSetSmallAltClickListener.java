package com.norralix.app.activity;

import android.view.View;

class ThemeSetSmallAltClickListener implements View.OnClickListener {
    final ThemeSetActivity activity;

    ThemeSetSmallAltClickListener(ThemeSetActivity themesetactivity) {
        activity = themesetactivity;
    }

    @Override
    public void onClick(View view) {
        activity.applyTheme(1);
    }
}
