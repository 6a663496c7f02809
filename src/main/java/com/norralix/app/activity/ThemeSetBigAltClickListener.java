package com.norralix.app.activity;

import android.view.View;

class ThemeSetBigAltClickListener implements View.OnClickListener {
    final ThemeSetActivity activity;

    ThemeSetBigAltClickListener(ThemeSetActivity themesetactivity) {
        activity = themesetactivity;
    }

    @Override
    public void onClick(View view) {
        activity.applyTheme(2);
    }
}
