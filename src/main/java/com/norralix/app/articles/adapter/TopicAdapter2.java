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

/**
 * Binds topics to header items. Each item opens its topic when tapped by a logged-in user.
 */
public class TopicAdapter2 extends BaseQuickAdapter<Topic, BaseViewHolder> {
    private Activity activity;

    public TopicAdapter2(Activity ac, List paramList) {
        super(R.layout.fragment_dynamic1_header_item, paramList);
        this.activity = ac;
    }

    protected void convert(BaseViewHolder paramViewHolder, Topic paramT) {
        TextView localTextView = (TextView) paramViewHolder.getView(R.id.tvTopTitle);
        User localUser = paramT.getUser();
        // Only the user with id 30876 gets true as the fourth argument. A topic without a user
        // takes the other branch.
        if ((localUser != null) && (localUser.getUserId() == 30876)) {//针对该用户特别处理
            ArticleSpanFactory.setArticleText(localTextView, paramT.getText(), BaseApplication.marketStockCodes, true, paramT.getId(), false);
        } else {
            ArticleSpanFactory.setArticleText(localTextView, paramT.getText(), BaseApplication.marketStockCodes, false, paramT.getId(), false);
        }
        // The topic is kept in the tag so TopicClickListener3 can read it back.
        paramViewHolder.getView(R.id.ll).setTag(paramT);
        paramViewHolder.getView(R.id.ll).setOnClickListener(new TopicClickListener3(this));
    }

    void openTopic(Topic paramTopic) {
        // The two middle arguments are passed as null, and the topic's own type is passed along.
        TopicDetailsActivity.launch(activity, null, null, paramTopic, paramTopic.getType());
    }
}
