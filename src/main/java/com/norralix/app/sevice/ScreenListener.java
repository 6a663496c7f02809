/*
 * Ties screen state to the service's refresh timer: screen off stops it, and screen on restarts it
 * during trading hours.
 */
package com.norralix.app.sevice;

import com.norralix.app.util.ScreenObserver;
import com.norralix.app.util.TimeUtil;

/**
 * 亮屏且在交易时间内恢复计时，灭屏停止
 */
class ScreenListener implements ScreenObserver.ScreenStateListener {
    final HostGuardService service;

    ScreenListener(HostGuardService service) {
        this.service = service;
    }

    @Override
    public void onScreenOn() {
        // The null check keeps a timer that is already running from being restarted.
        if (TimeUtil.isTransactionTime() && service.timer == null) {
            service.resetRefreshInterval();
        }
    }

    @Override
    public void onScreenOff() {
        service.stopTimer();
    }

    @Override
    public void onUserPresent() {
    }
}
