/*
 * Topic list that, after TopicAdapter binds a row, tags tv_delete_my with that row's Topic and
 * attaches a listener that may open an action menu for it. It passes null for both type IDs of the
 * base constructor.
 */
package com.norralix.app.articles.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.network.mode.response.Topic;

import java.util.List;

public class TopicClickAdapter extends TopicAdapter {


    public TopicClickAdapter(Activity activity, int layoutResId, List<Topic> data, int collectionstatus) {
        super(activity, layoutResId, data, null, null, collectionstatus);
    }

    @Override
    protected void convert(BaseViewHolder helper, Topic topic) {
        super.convert(helper, topic);
        // TopicClickListener reads this tag back. It is reset on every bind because rows are
        // reused for other topics.
        tv_delete_my.setTag(topic);
        tv_delete_my.setOnClickListener(new TopicClickListener(this));

    }


}
