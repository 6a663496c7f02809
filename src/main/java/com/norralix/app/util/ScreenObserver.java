/*
 * Registers a broadcast receiver for screen on, screen off and user present, and forwards each
 * broadcast to a ScreenStateListener. startObserver sets the listener, registers the receiver on
 * the given context and reports the current screen state at once. shutdownObserver unregisters the
 * receiver and drops the listener. Each shutdownObserver call has to follow a startObserver call
 * on the same object, because Android rejects unregistering a receiver that is not registered.
 */
package com.norralix.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * 监听屏幕点亮、熄灭与解锁。
 */
public class ScreenObserver {

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    private final Context context;
    private ScreenStateListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that still arrive after shutdownObserver cleared the listener are
            // ignored.
            if (listener == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    };

    public ScreenObserver(Context context) {
        this.context = context;
    }

    /**
     * 开始监听，并按屏幕当前的状态先回调一次
     */
    public void startObserver(ScreenStateListener listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as screen on. isInteractive gives the state at
        // registration time, before any broadcast arrives.
        if (manager == null || manager.isInteractive()) {
            listener.onScreenOn();
        } else {
            listener.onScreenOff();
        }
    }

    public void shutdownObserver() {
        context.unregisterReceiver(receiver);
        listener = null;
    }
}
