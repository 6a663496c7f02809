/*
 * Binds Topic items into the interaction row layout. Text and picture are chosen by whether the
 * topic is type 0 or another type that carries a retweet, and by like mode. Each bind first makes
 * all optional views visible, then hides the ones the item does not use, so recycled rows start
 * from a known state. Three click listeners read the Topic back from view tags and call the
 * package-level open methods for the profile, the comment editor and the detail page, which cast
 * the context to Activity.
 */
package com.norralix.app.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.articles.ui.CommentEditActivity;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.articles.ui.TopicDetailsActivity;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.network.mode.response.TopicAttach;
import com.norralix.app.network.mode.response.TopicReTweet;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.widget.RoundImageV;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞列表适配类
 */
public class TopicListAdapter extends BaseQuickAdapter<Topic, BaseViewHolder> {
    private Context context;
    /**
     * In like mode the title shows fixed text, and the item text moves to the contact line for
     * type 0 or to the subtitle for other types.
     */
    private boolean likeMode;
    /**
     * View references from the latest convert call. The next bind overwrites them, so they point
     * at the row bound last.
     */
    LinearLayout layout;
    View lineBottom;
    ImageView portrait;
    RoundImageV avatar;
    TextView nameView ;
    TextView timeView ;
    TextView replyView ;
    TextView titleView ;
    LinearLayout centerLayout ;
    TextView subTitleView ;
    ImageView picView ;
    TextView atNameView ;
    TextView contactView ;

    /**
     * Opens the person page for the author returned by getUsers, but only when logged in and that
     * author is present. The reply prompt reads getUser instead.
     */
    void openUserProfile(Topic topic) {
        if (AccountUtil.checkLoginState() && topic.getUsers() != null) {
            PersonCenterActivity1.start((Activity) context,topic.getUsers().getUserId(), topic.getUsers().getNickName());
        }
    }

    /**
     * 增加评论
     */
    void openReplyEditor(Topic topic) {
        // Opens the comment editor for the topic's type and id. The prompt is the comment prefix
        // plus the author's nick name, or the prefix alone when there is no author.
        CommentEditActivity.launchComment((Activity) context,
                topic.getType(),
                topic.getId(),
                "评论" + (topic.getUser() == null ? "" : topic.getUser().getNickName()), true);

    }

    /**
     * 打开详细页
     */
    void openTopicDetails(Topic topic) {
        // Passes the Topic exactly as it was bound, together with its type.
        TopicDetailsActivity.launch((Activity) context, null,null, topic, topic.getType());
    }
    public TopicListAdapter(Context context, List<Topic> data, boolean likeMode) {
        super(R.layout.activity_interact_list_item, data);
        this.context = context;
        this.likeMode = likeMode;
    }

    @Override
    protected void convert(BaseViewHolder vh, Topic item) {
        layout = vh.getView(R.id.ll_interact);
        portrait = vh.getView(R.id.iv_person_portrait);
        avatar = vh.getView(R.id.ivRv);
        nameView = vh.getView(R.id.tv_interact_name);
        timeView = vh.getView(R.id.tv_interact_time_from);
        replyView = vh.getView(R.id.tv_replay);
        titleView = vh.getView(R.id.tv_interact_title);
        centerLayout = vh.getView(R.id.ll_center);
        subTitleView = vh.getView(R.id.tv_interact_title1);
        picView = vh.getView(R.id.iv_interact_pic);
        atNameView = vh.getView(R.id.tv_interact_at_name);
        contactView = vh.getView(R.id.tv_interact_contact);
        lineBottom = vh.getView(R.id.line_bottom);

        // Without this reset, a view hidden for an earlier item would stay hidden after its row is
        // recycled.
        titleView.setVisibility(View.VISIBLE);
        subTitleView.setVisibility(View.VISIBLE);
        atNameView.setVisibility(View.VISIBLE);
        contactView.setVisibility(View.VISIBLE);
        centerLayout.setVisibility(View.VISIBLE);
        picView.setVisibility(View.VISIBLE);
        lineBottom.setVisibility(View.VISIBLE);

        User user = item.getUser();
        TopicReTweet reTweetDTO = item.getReTweetDTO();

        if (user != null) {
            nameView.setText(user.getNickName());
            String portraitUrl = user.getPictureUrl()==null?"":user.getPictureUrl();
            avatar.loadPortraitWithDefault((Activity)context, portraitUrl);
            avatar.setVip(user.getPrivilege());
            // The at-name starts as the topic's own author. For non-zero types it is replaced by
            // the retweet's author, or hidden when there is no retweet.
            atNameView.setText("@" + user.getNickName());
        }

        String time = TimeUtil.getStr(item.getCreateTime(), TimeUtil.PATTERN1);
        timeView.setText(time);


        TopicAttach topicAttach = null;
        //判断是文章/回复
        if (item.getType() == 0) {
            //判断是赞了文章/或者赞了评论
            if (!likeMode) {
                titleView.setText( item.getText());
                centerLayout.setVisibility(View.GONE);
            } else {
                titleView.setText("赞了这篇文章");
                contactView.setText( item.getText());
                subTitleView.setVisibility(View.GONE);
            }
            // Gson parses the item's data into a TopicAttach, whose picture list drives the
            // picture view below.
            topicAttach = new Gson().fromJson(item.getData(), TopicAttach.class);
        } else {
            if (!likeMode) {
                titleView.setText( item.getText());
                subTitleView.setVisibility(View.GONE);
            } else {
                titleView.setText("赞了这篇文章");
                subTitleView.setText( item.getText());
            }
            // If there is no retweet, the at-name is hidden and the contact line shows the
            // deleted-original string. The attachment stays null, so the picture view is hidden
            // further down.
            if (reTweetDTO == null) {
                atNameView.setVisibility(View.GONE);
                contactView.setText(context.getString(R.string.comment_original_deleted));
            } else {
                // 原文章作者
                atNameView.setText("@" + reTweetDTO.getUsers().getNickName());
                contactView.setText(reTweetDTO.getText());       // 原文章标题

                topicAttach = new Gson().fromJson(reTweetDTO.getData(), TopicAttach.class);
            }
        }

        // When there is no attachment or picture list, this block is skipped and picView is
        // hidden.
        if (topicAttach != null && topicAttach.getPictures() != null) {
            ArrayList<String> pictures = topicAttach.getPictures();
            // An empty picture list falls through to the portrait branch. For example, a type 1
            // topic whose retweet attachment has no pictures shows the retweet author's portrait,
            // when that url is non-empty.
            if (pictures != null && pictures.size() > 0) {
                picView.setVisibility(View.VISIBLE);
                ImageUtil.setImg((Activity) context, pictures.get(0), picView);

            } else {
                //头像图片显示
                if (atNameView.getVisibility() == View.VISIBLE) {
                    if (item.getType() == 0) {
                        if (user != null && !TextUtils.isEmpty(user.getPictureUrl())) {
                            ImageUtil.setPortrait1((Activity) context,user.getPictureUrl(), picView);
                        }
                    } else {
                            if (!TextUtils.isEmpty(reTweetDTO.getUsers().getPictureUrl())) {
                                ImageUtil.setPortrait1((Activity) context,reTweetDTO.getUsers().getPictureUrl(), picView);
                            }
                    }

                } else {
                    picView.setVisibility(View.GONE);
                }
            }
        } else {
            picView.setVisibility(View.GONE);
        }
        // Tag keys match the listeners: image_tag for the avatar, the plain tag for the reply and
        // row views.
        portrait.setTag(R.id.image_tag, item);
        portrait.setOnClickListener(new TopicUserClickListener(this));
        replyView.setTag(item);
        replyView.setOnClickListener(new TopicReplyClickListener(this));
        layout.setTag(item);
        layout.setOnClickListener(new TopicDetailClickListener(this));

    }


}
