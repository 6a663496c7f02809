/*
 * Lets the user pick the black or white theme or reset to the default. Each row and its icon get
 * their own listener class in onCreate. A choice goes through applyTheme, which saves the mode,
 * applies it here and to MainActivity's tab bar if that screen exists, then redraws the selection
 * from the saved value.
 */
package com.norralix.app.activity;

import android.os.Bundle;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.main.MainActivity;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;

/**
 * 主题设置：1 黑色主题，2 白色主题，保存在 SP "ThemeMode"（未设置为 -1，即默认主题）。
 * Opened from me.SetActivity (extra "source").
 */
public class ThemeSetActivity extends BaseStatusBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_theme_set);
        findViewById(R.id.rll_theme_black).setOnClickListener(new ThemeSetSmallClickListener(this));
        findViewById(R.id.iv_theme_black).setOnClickListener(new ThemeSetSmallAltClickListener(this));
        findViewById(R.id.rll_theme_white).setOnClickListener(new ThemeSetBigClickListener(this));
        findViewById(R.id.iv_theme_white).setOnClickListener(new ThemeSetBigAltClickListener(this));
        findViewById(R.id.tv_theme_reset).setOnClickListener(new ThemeSetResetClickListener(this));
        showSelection();
    }

    private void showSelection() {
        // -1 when no theme has been saved.
        int mode = SPUtil.getInt("ThemeMode");
        // Only mode 1 marks the black icon. Any other value, including 2 and the reset value -1,
        // marks the white one.
        findViewById(R.id.iv_theme_black).setSelected(mode == 1);
        findViewById(R.id.iv_theme_white).setSelected(mode != 1);
    }

    /**
     * Saves the theme, applies it to the main screen's tab bar and marks the choice.
     */
    final void applyTheme(int mode) {
        SPUtil.putInt("ThemeMode", mode);
        ControlUtil.setTheme(this);
        // MainActivity.instance is static and may be null when the main screen doesn't exist, so
        // the refresh is skipped then.
        if (MainActivity.instance != null) {
            MainActivity.instance.refreshTheme();
        }
        showSelection();
    }

    /**
     * 恢复默认主题。
     */
    final void resetTheme() {
        // -1 is the unset value, so after a reset showSelection marks the white icon.
        applyTheme(-1);
    }
}
