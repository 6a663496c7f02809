/*
 * RxJava error Consumer that holds the channel activity but drops every Throwable it receives, so
 * the subscription it serves ends without any report.
 */
package com.norralix.app.home.information.newChannel;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

class ChannelErrorConsumer implements Consumer<Throwable> {
    final NewsChannelActivity activity;

    ChannelErrorConsumer(NewsChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull Throwable e) throws Exception {
        //忽略错误
    }
}
