/*
 * Emits one Boolean telling whether the stored my-channel list differs from the adapter's current
 * list. It compares the DAO query for 1, the flag ChannelReloadConsumer stores for my channels,
 * with getMyChannels using the activity's isSameList.
 */
package com.norralix.app.home.information.newChannel;

import com.norralix.app.network.mode.response.db.NewsChannelBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.List;

class ChannelQueryEmitter implements ObservableOnSubscribe<Boolean> {
    final NewsChannelActivity activity;

    ChannelQueryEmitter(NewsChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
        List myChannels = activity.dao.query(1);
        List<NewsChannelBean> myChannelsTemp = activity.adapter.getMyChannels();
        boolean changed = !activity.isSameList(myChannels, myChannelsTemp);
        e.onNext(changed);

    }
}
