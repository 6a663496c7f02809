/*
 * Bridges the system's once-a-minute ACTION_TIME_TICK broadcast to the service handler, so minute
 * ticks go through the handler's trading-hours check.
 */
package com.norralix.app.sevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * 系统每分钟的时钟广播，转成 what=2 交给服务的 handler
 */
class TimeTickReceiver extends BroadcastReceiver {
    final HostGuardService service;

    TimeTickReceiver(HostGuardService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            Message message = new Message();
            message.what = 2;
            service.handler.sendMessage(message);
        }
    }
}
