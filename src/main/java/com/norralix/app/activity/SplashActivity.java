/*
 * Waits SPLASH_DELAY ms and then, through a SplashHandler message, leads to the guide or the main
 * screen, finishing this activity.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.main.MainActivity;
import com.norralix.app.util.SPUtil;

/**
 * 启动页：首次进入显示引导页（SP key_store_has_in 未置位），之后直接进入主页。
 */
public class SplashActivity extends BaseStatusBarActivity {
    /**
     * In milliseconds.
     */
    private static final long SPLASH_DELAY = 1500;

    /**
     * Set once the next screen is opened; SplashHandler drops later messages.
     */
    boolean launched = false;

    private final SplashHandler handler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Message 1001 is sent when KEY_STORE_HAS_IN is set, and 1000 on first entry.
        handler.sendEmptyMessageDelayed(SPUtil.getBoolean(SPUtil.KEY_STORE_HAS_IN) ? 1001 : 1000, SPLASH_DELAY);
    }

    void goToGuide() {
        // Set before starting the next screen so any message handled afterwards is dropped.
        launched = true;
        startActivity(new Intent(this, GuideActivity.class));
        finish();
    }

    void goToMain() {
        launched = true;
        startActivity(new Intent(this, MainActivity.class));
        // The main screen fades in while this one holds.
        overridePendingTransition(R.anim.fade, R.anim.hold);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message, so leaving the splash within 1500 ms opens
        // no screen after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
