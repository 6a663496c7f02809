/*
 * Binds interaction records into rows of a shared item layout. Each record carries an acting user
 * and an optional tweet, and the row shows the user's name and avatar, the time, a title that is
 * either the content or a fixed like caption, one picture, and the original tweet's author and
 * text. Each bind attaches three listeners that read the item back from view tags and call this
 * adapter's package-level open methods for the profile, the reply editor and the detail page.
 * These methods and the image loads cast the stored context to Activity, so the adapter needs an
 * Activity context.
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
import com.norralix.app.network.mode.response.Interact;
import com.norralix.app.network.mode.response.InteractTweet;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.network.mode.response.TopicAttach;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.widget.RoundImageV;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动适配类
 */
public class InteractAdapter extends BaseQuickAdapter<Interact, BaseViewHolder> {
    private Context context;
    private User currentUser;
    /**
     * When true, rows read as likes: the title shows fixed text and the item content moves to the
     * subtitle.
     */
    private boolean likeMode;

    public InteractAdapter(Context context, List<Interact> data, User currentUser, boolean likeMode) {
        super(R.layout.activity_interact_list_item, data);
        this.context = context;
        this.currentUser = currentUser;
        this.likeMode = likeMode;
    }

    @Override
    protected void convert(BaseViewHolder vh, Interact item) {
        LinearLayout layout = vh.getView(R.id.ll_interact);
        RoundImageV avatar = vh.getView(R.id.ivRv);
        ImageView portrait = vh.getView(R.id.iv_person_portrait);
        TextView nameView = vh.getView(R.id.tv_interact_name);
        TextView timeView = vh.getView(R.id.tv_interact_time_from);
        TextView replyView = vh.getView(R.id.tv_replay);
        TextView titleView = vh.getView(R.id.tv_interact_title);
        TextView subTitleView = vh.getView(R.id.tv_interact_title1);
        ImageView picView = vh.getView(R.id.iv_interact_pic);
        TextView atNameView = vh.getView(R.id.tv_interact_at_name);
        TextView contactView = vh.getView(R.id.tv_interact_contact);
        // The subtitle is hidden by default and shown again only in like mode. This stops a
        // recycled like row from passing its subtitle to a normal row.
        subTitleView.setVisibility(View.GONE);
        User user = item.getUser();
        InteractTweet tweetDTO = item.getTweetDTO();

        if (user != null) {
            nameView.setText(user.getNickName());
            // A null picture url is passed to the avatar as empty text instead of null.
            String portraitUrl = user.getPictureUrl()==null?"":user.getPictureUrl();
            avatar.loadPortraitWithDefault((Activity)context, portraitUrl);
            avatar.setVip(user.getPrivilege());
        }

        timeView.setText(TimeUtil.getStr(item.getSysCreateDate(), TimeUtil.PATTERN1));
        if (likeMode) {
            titleView.setText("赞了这条评论");
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText( item.getContent());
        } else {
            titleView.setText( item.getContent());
        }

        //文章自带的图片或自己相册中的图片显示
        ArrayList<String> pictures = null;
        if (tweetDTO != null && !TextUtils.isEmpty(tweetDTO.getData())) {
            // The tweet's data string is parsed with Gson only when it is non-empty, and the
            // resulting TopicAttach supplies the picture list.
            TopicAttach topicAttach = new Gson().fromJson(tweetDTO.getData(), TopicAttach.class);
            pictures = topicAttach.getPictures();
        }
        if (pictures != null && pictures.size() > 0) {
            picView.setVisibility(View.VISIBLE);
            ImageUtil.setImg((Activity) context, pictures.get(0), picView);

        } else {
            //头像图片显示
            picView.setImageDrawable(null);
            // If a tweet exists but its author has no picture url, the acting user's portrait is
            // not used and the picture stays cleared.
            if (tweetDTO != null && tweetDTO.getUser() != null) {
                if (!TextUtils.isEmpty(tweetDTO.getUser().getPictureUrl())) {
                    ImageUtil.setPortrait1((Activity) context,tweetDTO.getUser().getPictureUrl(), picView);
                }
            } else {
                if (user != null && !TextUtils.isEmpty(user.getPictureUrl())) {
                    ImageUtil.setPortrait1((Activity) context,user.getPictureUrl(), picView);
                }
            }
        }

        // 原文章作者
        if (tweetDTO != null) {
            // The at-name prefers the tweet's author. If the tweet has no author it falls back to
            // the acting user, and shows "@" alone when there is no user either. For example, a
            // tweet author with nick name Ann gives "@Ann".
            atNameView.setText(tweetDTO.getUser()==null?"@" + (user == null ? "" : user.getNickName()):"@" + tweetDTO.getUser().getNickName());

            contactView.setText(tweetDTO.getText());       // 原文章标题
        } else {
            atNameView.setText("");
            contactView.setText("");
        }
        // The avatar uses the image_tag key, while the reply and row views use the plain tag. Each
        // listener reads the item back from the same key it was stored under.
        portrait.setTag(R.id.image_tag, item);
        // Fresh listeners are made on every bind. They hold only this adapter and get the item
        // from the tag when the click happens.
        portrait.setOnClickListener(new InteractUserClickListener(this));
        replyView.setTag(item);
        replyView.setOnClickListener(new InteractReplyClickListener2(this));
        layout.setTag(item);
        layout.setOnClickListener(new InteractTopicClickListener(this));
    }


    /**
     * Opens the acting user's person page, but only when AccountUtil reports that someone is
     * logged in and the item has a user.
     */
    void openUserProfile(Interact interact) {
        if (AccountUtil.checkLoginState() && interact.getUser() != null) {
            PersonCenterActivity1.start((Activity) context,interact.getUser().getUserId(), interact.getUser().getNickName());
        }
    }

    /**
     * 增加评论
     */
    void openReplyEditor(Interact interact) {
        // Opens the comment editor for the tweet's type and id, with a prompt made of the reply
        // prefix and the acting user's nick name. The interaction must have a tweet.
        CommentEditActivity.launchComment((Activity) context,
                interact.getTweetDTO().getType(),
                interact.getTweetDTO().getId(),
                "回复" + (interact.getUser() == null ? "" : interact.getUser().getNickName()), true);

    }

    /**
     * 打开详细页
     */
    void openTopicDetails(Interact interact) {
        // Builds a Topic from the tweet so the detail page can be opened. For type 0 only the id
        // and type are set. Other types also copy the retweet, the author (falling back to the
        // acting user when the tweet has none), the create time, and the liked and favourited
        // flags.
        InteractTweet tweetDTO = interact.getTweetDTO();
        Topic topic = new Topic();
        topic.setId(tweetDTO.getId());
        topic.setType(tweetDTO.getType());
        if (tweetDTO.getType() == 0) {
            TopicDetailsActivity.launch((Activity) context, null,null, topic, tweetDTO.getType());
        } else {
            topic.setReTweetDTO(tweetDTO.getReTweetDTO());
            topic.setUser(tweetDTO.getUser()==null?interact.getUser():tweetDTO.getUser());
            topic.setCreateTime(tweetDTO.getCreateTime());
            topic.setLiked(tweetDTO.isLiked());
            topic.setFavorited(tweetDTO.isFavorited());
            topic.setType(tweetDTO.getType());
            TopicDetailsActivity.launch((Activity) context,null,null, topic, tweetDTO.getType());
        }

    }
}
