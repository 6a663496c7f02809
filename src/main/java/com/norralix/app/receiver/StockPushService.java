/*
 * Keeps a started service alive that does no work of its own; START_STICKY asks the system to
 * recreate it after a kill.
 */
package com.norralix.app.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务：交给 PushManager.initialize 的常驻服务，推送通道运行在其中
 */
public class StockPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start it.
        return null;
    }
}
