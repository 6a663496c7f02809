/*
 * Handler that routes the splash screen: message 1000 opens the guide, 1001 opens the main screen,
 * and other codes do nothing.
 */
package com.norralix.app.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Splash 跳转 Handler
 */
class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message is ignored outright while activity.launched is true.
        if (!activity.launched) {
            switch (msg.what) {
                case 1000:
                    activity.goToGuide();
                    break;
                case 1001:
                    activity.goToMain();
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
