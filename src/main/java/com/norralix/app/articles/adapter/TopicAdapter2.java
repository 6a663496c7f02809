/*
 * Binds Topic items into a BaseQuickAdapter list, rendering each topic's text into the title view
 * with ArticleSpanFactory and the market stock codes held by BaseApplication. Each bound row
 * stores its Topic in the tag of R.id.ll and gets a TopicClickListener3, which calls openTopic to
 * launch TopicDetailsActivity after a login check.
 */
package com.norralix.app.articles.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.articles.ArticleSpanFactory;
import com.norralix.app.articles.ui.TopicDetailsActivity;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.network.mode.response.User;

import java.util.List;

public class TopicAdapter2 extends BaseQuickAdapter<Topic, BaseViewHolder> {
    private Activity activity;

    public TopicAdapter2(Activity activity, List data) {
        super(R.layout.fragment_dynamic1_header_item, data);
        this.activity = activity;
    }

    protected void convert(BaseViewHolder helper, Topic topic) {
        TextView titleView = (TextView) helper.getView(R.id.tvTopTitle);
        User user = topic.getUser();
        // The two calls differ only in the fourth argument. It is true for the one hard-coded user
        // id and false for all others, including topics with no user.
        if ((user != null) && (user.getUserId() == 30876)) {//针对该用户特别处理
            ArticleSpanFactory.setArticleText(titleView, topic.getText(), BaseApplication.marketStockCodes, true, topic.getId(), false);
        } else {
            ArticleSpanFactory.setArticleText(titleView, topic.getText(), BaseApplication.marketStockCodes, false, topic.getId(), false);
        }
        helper.getView(R.id.ll).setTag(topic);
        helper.getView(R.id.ll).setOnClickListener(new TopicClickListener3(this));
    }

    void openTopic(Topic topic) {
        TopicDetailsActivity.launch(activity, null, null, topic, topic.getType());
    }
}
