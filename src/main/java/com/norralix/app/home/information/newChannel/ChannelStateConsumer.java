/*
 * Receives the changed flag and posts it, wrapped in an EventFlag, on the default EventBus, so
 * every subscriber registered for EventFlag learns whether the channels changed.
 */
package com.norralix.app.home.information.newChannel;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import com.norralix.app.event.EventFlag;

import org.greenrobot.eventbus.EventBus;

class ChannelStateConsumer implements Consumer<Boolean> {
    final NewsChannelActivity activity;

    ChannelStateConsumer(NewsChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull Boolean changed) throws Exception {
        //发送频道是否变化的事件
        EventBus.getDefault().post(new EventFlag(changed));
    }

}
