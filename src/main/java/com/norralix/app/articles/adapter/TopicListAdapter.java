/*
 * Topic list on the fixed layout activity_topic_list_item. After the base binding, it tags the
 * portrait and tv_delete_my with the row's topic, taken from the base class's datas at position,
 * and attaches a click listener to each. onImageClick opens a user's personal page once the login
 * check passes.
 */
package com.norralix.app.articles.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.util.AccountUtil;

import java.util.ArrayList;

public class TopicListAdapter extends TopicAdapter {


    public TopicListAdapter(Activity activity, ArrayList<Topic> topics, String topicTypeBid, String topicTypeSid, int collectionstatus) {
        super(activity, R.layout.activity_topic_list_item, topics, topicTypeBid, topicTypeSid, collectionstatus);
    }

    @Override
    protected void convert(BaseViewHolder helper, Topic topic) {
        super.convert(helper, topic);
        // The portrait uses the keyed tag R.id.image_tag, leaving its plain tag free, while
        // tv_delete_my uses the plain tag.
        iv_person_portrait.setTag(R.id.image_tag,datas.get(position) );
        iv_person_portrait.setOnClickListener(new TopicClickListener2(this));


        tv_delete_my.setTag(datas.get(position));
        tv_delete_my.setOnClickListener(new MoreClickListener(this));

    }


    // Opens the personal page of the topic's author, or of the retweeted topic's author.
    void onImageClick(Topic topic) {
        // Nothing happens when the login check fails.
        if (AccountUtil.checkLoginState()) {
            // A topic with no users takes its user from getReTweetDTO(), and that path
            // dereferences both the DTO and its users.
            if (topic.getUsers() == null) {
                PersonCenterActivity1.start(activity, topic.getReTweetDTO().getUsers().getUserId(), topic.getReTweetDTO().getUsers().getNickName());
            } else {
                PersonCenterActivity1.start(activity, topic.getUsers().getUserId(), topic.getUsers().getNickName());
            }
        }
    }

}
