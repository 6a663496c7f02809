/*
 * When passed true, rewrites the channel table from the adapter. It clears every stored row, then
 * adds my channels with flag 1 and other channels with flag 0, each with its list index as the
 * order value; false leaves storage as it is.
 */
package com.norralix.app.home.information.newChannel;

import com.norralix.app.network.mode.response.db.NewsChannelBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

class ChannelReloadConsumer implements Consumer<Boolean> {
    final NewsChannelActivity activity;

    ChannelReloadConsumer(NewsChannelActivity activity) {
        this.activity = activity;
    }
    @Override
    public void accept(@NonNull Boolean changed) throws Exception {
        if (changed) {//重建数据库中的频道
            List<NewsChannelBean> myChannels = activity.adapter.getMyChannels();
            List<NewsChannelBean> otherChannels = activity.adapter.getOtherChannels();
            // Clearing first leaves only the rows added below, so the stored order matches the
            // adapter lists; for example, my list [A, B] becomes rows (A, 1, 0) and (B, 1, 1).
            activity.dao.removeAll();

            for (int i = 0; i < myChannels.size(); i++) {
                NewsChannelBean model = myChannels.get(i);
                activity.dao.add(model.getChannelId(), model.getChannelName(), 1, i, model.getIsGone());
            }
            for (int i = 0; i < otherChannels.size(); i++) {
                NewsChannelBean model = otherChannels.get(i);
                activity.dao.add(model.getChannelId(), model.getChannelName(), 0, i, model.getIsGone());
            }
        }
    }
}
