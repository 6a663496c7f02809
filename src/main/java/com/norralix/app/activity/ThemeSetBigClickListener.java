package com.norralix.app.activity;

import android.view.View;

class ThemeSetBigClickListener implements View.OnClickListener {
    final ThemeSetActivity activity;

    ThemeSetBigClickListener(ThemeSetActivity themesetactivity) {
        activity = themesetactivity;
    }

    @Override
    public void onClick(View view) {
        activity.applyTheme(2);
    }
}
