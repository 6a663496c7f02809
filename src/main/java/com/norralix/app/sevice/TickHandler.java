/*
 * Turns handler messages into EventBus events. Each message first checks trading hours and stops
 * the service timer outside them; otherwise it posts TimeInterval.TRANTIME or ONEMINUTE according
 * to the message code.
 */
package com.norralix.app.sevice;

import android.os.Handler;
import android.os.Message;

import com.norralix.app.event.TimeInterval;
import com.norralix.app.util.Logger;
import com.norralix.app.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 在服务线程上处理计时：what=1 为刷新周期到，what=2 为整分钟；只在交易时间内发出事件
 */
class TickHandler extends Handler {
    final HostGuardService service;

    TickHandler(HostGuardService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Outside trading hours the message is dropped and the timer stopped, so no events leave
        // the service.
        if (!TimeUtil.isTransactionTime()) {
            service.stopTimer();
            return;
        }
        // A what=2 tick from the clock broadcast can arrive while no timer is running; this
        // restarts it.
        if (service.timer == null) {
            service.resetRefreshInterval();
        }
        if (msg.what == 1) {
            EventBus.getDefault().post(TimeInterval.TRANTIME);
            Logger.i("定时器", "发送" + service.refreshInterval + "秒广播");
        } else if (msg.what == 2) {
            EventBus.getDefault().post(TimeInterval.ONEMINUTE);
            Logger.i("定时器", "发送一分钟广播");
        }
    }
}
